/*
 * Delivers the index response and the match-start response, with MatchRunFail kept apart from the
 * general Fail so a failed start can be handled separately.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.CardiacMachindexRespon;
import com.zalbevan.miban.mychat.bean.CardiacStartRunRespon;

/**
 * 心动匹配
 */
public interface MiBanCardiacMatchView extends IView {
    void IndexSuccess(CardiacMachindexRespon cardiacMachindexRespon);

    void MatchRunSuccess(CardiacStartRunRespon cardiacStartRunRespon);

    void MatchRunFail(String msg);

    void Fail(String msg);
}
