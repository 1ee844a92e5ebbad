/*
 * Response whose data is the list of Skill categories.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.bean.Skill;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

import java.util.List;

public class SkillResponse extends HttpBaseResponse {
    private List<Skill> data;

    public List<Skill> getData() {
        return data;
    }
}
