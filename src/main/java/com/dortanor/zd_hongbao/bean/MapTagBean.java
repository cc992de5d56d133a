/*
 * Pairs a tag text with an int distance and a selection flag. The constructor sets distance and
 * tag, and the flag stays false, as any unset boolean field does, until setSelected changes it.
 */
package com.dortanor.zd_hongbao.bean;

public class MapTagBean {
    private boolean isSelected;
    private int distances;
    private String tag;

    public MapTagBean(int distances, String tag) {
        this.distances = distances;
        this.tag = tag;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getDistances() {
        return distances;
    }

    public void setDistances(int distances) {
        this.distances = distances;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
