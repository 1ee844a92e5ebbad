/*
 * Gson type token that carries the List<RecommendItem> element type for deserializing cached
 * recommend lists.
 */
package com.zenroro.club.sv.newlike.home;

import com.google.gson.reflect.TypeToken;
import com.zenroro.club.sv.bean.recyclerview.recommend.RecommendItem;

import java.util.List;

class RecommendTypeToken extends TypeToken<List<RecommendItem>> {
    final NewLikeRecommendFragment fragment;

    RecommendTypeToken(NewLikeRecommendFragment fragment) {
        this.fragment = fragment;
    }
}
