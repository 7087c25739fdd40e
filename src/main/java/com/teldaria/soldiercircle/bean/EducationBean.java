/*
 * A single name set once through the constructor; with no setter, it cannot be changed from
 * outside afterwards.
 */
package com.teldaria.soldiercircle.bean;

/**
 * 学历提升的目标
 */
public class EducationBean {
    private String name;

    public EducationBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
