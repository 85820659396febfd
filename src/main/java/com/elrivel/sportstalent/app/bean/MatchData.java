/*
 * Flat summary of a match: cover, match_code, name and nick_name. The snake_case spelling carries
 * into the accessors, as getMatch_code and getNick_name, so code that reads these fields by name
 * must use the same spelling.
 */
package com.elrivel.sportstalent.app.bean;

public class MatchData {
    protected String cover;
    protected String match_code;
    protected String name;
    protected String nick_name;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getMatch_code() {
        return match_code;
    }

    public void setMatch_code(String match_code) {
        this.match_code = match_code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }
}
