// Stand-in for the not-served Momo/Cosmos beauty SDK (com.immomo.*): called members only.
package com.immomo.doki.filter.basic;

import com.immomo.doki.media.entity.FaceParameter;

import java.util.Collection;

public interface MultipleFaceParameterInterface {

    void setFaceParameters(Collection<FaceParameter> parameters);
}
