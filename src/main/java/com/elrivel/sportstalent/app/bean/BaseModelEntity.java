/*
 * Base for list rows that choose a layout template: getRowType returns an EmployeeRowTypes
 * ordinal, and getEmployeeName builds a label from that number.
 */
package com.elrivel.sportstalent.app.bean;

public class BaseModelEntity {

    /**
     * 用于动态设置模板的数量与种类
     */
    public int getRowType() {
        // Fixed at MODEL_ONE, whose ordinal is 0; a subclass that overrides this changes both the
        // template and the label.
        return EmployeeRowTypes.MODEL_ONE.ordinal();
    }

    /**
     * 分别对应不同的模板
     */
    public enum EmployeeRowTypes {
        /**
         * Order matters because rows use ordinals, so inserting a constant shifts every later
         * value.
         */
        MODEL_ONE,
        MODEL_TWO,
        MODEL_THREE,
        MODEL_FOUR,
        MODEL_FIVE,
        MODEL_SIX,
        MODEL_SEVEN,
        MODEL_EIGHT,
        MODEL_NINE,
        MODEL_TEN,
        MODEL_ELEVEN,
        MODEL_TWELVE,
        MODEL_THIRTEEN,
        MODEL_FORTEEN,
        MODEL_FIFTEEN,
        MODEL_SIXTEEN,
        MODEL_SEVENTEEN
    }

    /**
     * With the base getRowType this yields "模板0"; an override returning MODEL_THREE.ordinal()
     * yields "模板2".
     */
    public String getEmployeeName() {
        return "模板" + getRowType();
    }
}
