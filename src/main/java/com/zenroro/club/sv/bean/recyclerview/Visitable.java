/*
 * Each item hands itself to the factory, whose overload for its class returns the row type.
 */
package com.zenroro.club.sv.bean.recyclerview;

/**
 * 列表项：由ListTypeFactory决定其行类型
 */
public interface Visitable {
    int type(ListTypeFactory factory);
}
