/*
 * Gives Gson the generic type List<RecommendItem>; subclassing TypeToken keeps the element type,
 * which erasure would otherwise drop.
 */
package com.zenroro.club.sv.newlike.home;

import com.google.gson.reflect.TypeToken;
import com.zenroro.club.sv.bean.recyclerview.recommend.RecommendItem;

import java.util.List;

class RecommendListTypeToken extends TypeToken<List<RecommendItem>> {
    final RecommendFragment homeFragment;

    RecommendListTypeToken(RecommendFragment recommendFragment) {
        this.homeFragment = recommendFragment;
    }
}
