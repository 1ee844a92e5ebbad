/*
 * Gson TypeToken subclass that captures List<RecommendItem>, so cached JSON can be parsed back
 * into that generic list type.
 */
package com.zenroro.club.sv.newlike.home;

import com.google.gson.reflect.TypeToken;
import com.zenroro.club.sv.bean.recyclerview.recommend.RecommendItem;

import java.util.List;

class RecommendItemListToken extends TypeToken<List<RecommendItem>> {
    final NewLikeFragment2 owner;

    RecommendItemListToken(NewLikeFragment2 owner) {
        this.owner = owner;
    }
}
