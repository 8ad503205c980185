/*
 * Holds three strings fixed in the constructor, with no setters. TopicAdapter shows the title and
 * subtitle, and getcNUM returns cNUM as given.
 */
package com.branolia.jaikalki.physics2.Adapter;

/**
 * One chapter row: its title, its subtitle and the chapter number that is passed on as "Type".
 */
public class TopicHolder {
    private String title, subtitle, cNUM;

    public TopicHolder(String title, String subtitle, String cNUM) {
        this.title = title;
        this.subtitle = subtitle;
        this.cNUM = cNUM;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getcNUM() {
        return cNUM;
    }
}
