/*
 * Request payload for a SingUp order: order and payment settings as text, a list of SignsBean
 * entries with one person's details each, and a ZooBean with a key and token. It does not extend
 * BaseRequest, so everything it sends lives in these fields. The outer object only holds
 * references; callers build and fill each nested bean, then attach it.
 */
package com.elrivel.sportstalent.app.bean;

import java.util.List;

public class SingUpRequestInfo {
    protected String answerCode;
    /**
     * appVersion is text set by the caller; nothing here fills it in.
     */
    protected String appVersion;
    protected String orderSource;
    protected String orderType;
    protected String payType;
    /**
     * One entry per signed person; the list is kept as given, with no copying or size check.
     */
    protected List<SignsBean> signs;
    protected ZooBean zoo;

    public String getAnswerCode() {
        return answerCode;
    }

    public void setAnswerCode(String answerCode) {
        this.answerCode = answerCode;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public List<SignsBean> getSigns() {
        return signs;
    }

    public void setSigns(List<SignsBean> signs) {
        this.signs = signs;
    }

    public ZooBean getZoo() {
        return zoo;
    }

    public void setZoo(ZooBean zoo) {
        this.zoo = zoo;
    }

    public static class SignsBean {
        /**
         * age, time and weight are primitive ints, so an unset value reads as 0 and cannot be told
         * apart from an explicit 0.
         */
        protected int age;
        protected String boxName;
        protected String groupName;
        protected String mail;
        protected String name;
        /**
         * phone and mail are plain text; no format checking happens here.
         */
        protected String phone;
        protected String photo;
        /**
         * sex and type are Strings, and this class enforces no fixed set of values for them.
         */
        protected String sex;
        protected int time;
        protected String type;
        protected int weight;

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getBoxName() {
            return boxName;
        }

        public void setBoxName(String boxName) {
            this.boxName = boxName;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getMail() {
            return mail;
        }

        public void setMail(String mail) {
            this.mail = mail;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }
    }

    /**
     * A separate type from the Zoo used by ReleaseSportBean and ReleasePictureBean, holding only
     * key and token strings.
     */
    public static class ZooBean {
        protected String key;
        /**
         * Stored as given and returned unchanged by getToken.
         */
        protected String token;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
