/*
 * Keeps only the latest limit elements in insertion order, evicting from the head before each add
 * once full.
 */
package com.zalbevan.miban.mychat.util.onclickbtf;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 定长队列：超过上限时丢掉最早加入的元素。
 */
public class LimitQueue<E> {

    private final int limit;
    private final LinkedList<E> queue = new LinkedList<>();

    public LimitQueue(int limit) {
        this.limit = limit;
    }

    public void offer(E e) {
        // With limit 3 holding [a, b, c], offer(d) polls a and leaves [b, c, d].
        if (queue.size() >= limit) {
            queue.poll();
        }
        queue.offer(e);
    }

    //快照，遍历时可以放心 offer
    public List<E> getArrayList() {
        return new ArrayList<>(queue);
    }
}
