/*
 * Describes one system favourite entry by name and path, with three boolean flags and an integer
 * bit flag, all exposed through plain accessors.
 */
package com.dorrerio.acl.dto;

public class SystemFavList {
    private String name;
    private String path;
    /**
     * On a new instance the three booleans are false and bitFlag is 0. Nothing here derives
     * bitFlag from the booleans or the other way round, so each must be set explicitly.
     */
    private boolean cmt;
    private boolean generator;
    private boolean groupBased;
    private int bitFlag;
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getPath() {
        return path;
    }
    public void setPath(String path) {
        this.path = path;
    }
    public boolean isCmt() {
        return cmt;
    }
    public void setCmt(boolean cmt) {
        this.cmt = cmt;
    }
    public boolean isGenerator() {
        return generator;
    }
    public void setGenerator(boolean generator) {
        this.generator = generator;
    }
    public boolean isGroupBased() {
        return groupBased;
    }
    public void setGroupBased(boolean groupBased) {
        this.groupBased = groupBased;
    }
    public int getBitFlag() {
        return bitFlag;
    }
    public void setBitFlag(int bitFlag) {
        this.bitFlag = bitFlag;
    }
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("SystemFavList [name=");
        builder.append(name);
        builder.append(", path=");
        builder.append(path);
        builder.append(", cmt=");
        builder.append(cmt);
        builder.append(", generator=");
        builder.append(generator);
        builder.append(", groupBased=");
        builder.append(groupBased);
        builder.append(", bitFlag=");
        builder.append(bitFlag);
        builder.append("]");
        return builder.toString();
    }
    
}
