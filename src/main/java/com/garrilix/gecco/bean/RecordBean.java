package com.garrilix.gecco.bean;

/**
 * One row of the bill list: a type ("get" or "use") with its name and summed amount.
 */
public class RecordBean {
    public String type;
    public String typeName;
    public String amount;
}
