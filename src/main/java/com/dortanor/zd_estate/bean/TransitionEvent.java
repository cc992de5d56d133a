/*
 * Carries an int action code together with community data, user data and an optional estate type,
 * all strings, as one event object. The three-argument constructor leaves estateType null, the
 * four-argument one sets it, and setters can change any field afterwards.
 */
package com.dortanor.zd_estate.bean;

public class TransitionEvent {
    /**
     * No action values are defined in this class; their meaning rests with the code that creates
     * and reads the event.
     */
    private int action;
    private String estateType;
    private String commubity_data;
    private String user_data;

    public TransitionEvent(int action, String commubity_data, String user_data) {
        this.action = action;
        this.commubity_data = commubity_data;
        this.user_data = user_data;
    }

    public TransitionEvent(int action, String estateType, String commubity_data, String user_data) {
        this.action = action;
        this.estateType = estateType;
        this.commubity_data = commubity_data;
        this.user_data = user_data;
    }

    public String getEstateType() {
        return estateType;
    }

    public void setEstateType(String estateType) {
        this.estateType = estateType;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getCommubity_data() {
        return commubity_data;
    }

    public void setCommubity_data(String commubity_data) {
        this.commubity_data = commubity_data;
    }

    public String getUser_data() {
        return user_data;
    }

    public void setUser_data(String user_data) {
        this.user_data = user_data;
    }
}
