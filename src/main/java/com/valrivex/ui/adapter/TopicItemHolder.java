/*
 * Row marker tagged on GroupHeaderAdapter's topic rows; it keeps only that adapter.
 */
package com.valrivex.ui.adapter;

class TopicItemHolder {
    final GroupHeaderAdapter adapter;

    TopicItemHolder(GroupHeaderAdapter adapter) {
        this.adapter = adapter;
    }
}
