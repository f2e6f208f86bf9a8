package com.garrilix.gecco.bean;

import java.io.Serializable;

/**
 * A bill type: id is its position in its array, type is "get" or "use".
 */
public class BillTypeBean implements Serializable {
    public String id;
    public String type;
    public String name;
}
