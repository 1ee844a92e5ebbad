/*
 * Delivers the skill list to NewLikeFragment2.showSkills. A failure passes null to both grids. On
 * success, data is passed only when the result is 1 and the data is non-null; any other reply
 * leaves the grids as they are.
 */
package com.zenroro.club.sv.newlike.home;

import com.zenroro.club.sv.bean.http.SkillResponse;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.ResponseCallback;

class SkillCallback extends ResponseCallback {

    final NewLikeFragment2 fragment;

    SkillCallback(NewLikeFragment2 newLikeFragment2, Class cls) {
        super(cls);
        this.fragment = newLikeFragment2;
    }

    @Override
    public void onFailure(Throwable th) {
        fragment.showSkills(null);
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        if (httpBaseResponse.getResult() == 1) {
            SkillResponse responseBean = (SkillResponse) httpBaseResponse;
            if (responseBean.getData() != null) {
                fragment.showSkills(responseBean.getData());
            }
        }
    }
}
