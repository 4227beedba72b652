/*
 * Accepts only non-null strings of 1 to 20 ASCII letters or digits, matched against the whole
 * string.
 */
package com.bl.util;

/**
 * 员工号校验：申请员工主播时填写的工号，只能由字母和数字组成，1到20位。
 */
public class EmployeeIdNumberChecker {

    public static boolean isEmployeeIdNumberLegal(String employeeId) {
        return employeeId != null && employeeId.matches("[A-Za-z0-9]{1,20}");
    }
}
