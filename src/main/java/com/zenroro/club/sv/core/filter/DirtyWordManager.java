/*
 * Singleton that holds the current word list; the list starts empty and setWords replaces it
 * whole.
 */
package com.zenroro.club.sv.core.filter;

/**
 * 敏感字
 */
public class DirtyWordManager {
    private static final DirtyWordManager instance = new DirtyWordManager();
    private String[] words = new String[0];

    public static DirtyWordManager getInstance() {
        return instance;
    }

    public void setWords(String[] words) {
        this.words = words;
    }
}
