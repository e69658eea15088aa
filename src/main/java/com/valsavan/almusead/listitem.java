package com.valsavan.almusead;

/**
 * One recitation of the list: its title and its raw sound resource. Gson writes and reads it.
 */
public class listitem {

    private String title;
    private int sound;

    public listitem(String title, int sound) {
        this.title = title;
        this.sound = sound;
    }

    public String getTitle() {
        return title;
    }

    public int getSound() {
        return sound;
    }
}
