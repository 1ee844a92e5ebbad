/*
 * Passes the skill list to the recommend fragment through setSkills: the data on result 1 with
 * non-null data, null on a network failure, and no call at all for any other result.
 */
package com.zenroro.club.sv.newlike.home;

import com.zenroro.club.sv.bean.http.SkillResponse;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.ResponseCallback;

class SkillCallback2 extends ResponseCallback {
    final NewLikeRecommendFragment fragment;

    SkillCallback2(NewLikeRecommendFragment fragment, Class c) {
        super(c);
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Throwable error) {
        fragment.setSkills(null);
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1 && ((SkillResponse) response).getData() != null) {
            fragment.setSkills(((SkillResponse) response).getData());
        }
    }
}
