/*
 * A call-tree node keyed by an integer method ID, with a parent link, children in insertion order
 * and a map from child ID to list position, so each ID appears at most once among a node's
 * children. addTime keeps a running mean with a sample count, toString renders the subtree as
 * nested braces, and compareTo orders nodes by ID alone.
 */
package com.dorrerio.ddr.FPDataManager;

import java.util.ArrayList;
import java.util.HashMap;

public class MethodCallingTreeNode implements Comparable
{
    int MethodID;
    int count = 0;
    double time = 0;
    public ArrayList<MethodCallingTreeNode> children = new ArrayList<MethodCallingTreeNode>();
    public HashMap<Integer, Integer> childrenPos = new HashMap<Integer, Integer>();
    public MethodCallingTreeNode Parent;
    
    public MethodCallingTreeNode(int mid)
    {
        MethodID =  mid;
    }

    public MethodCallingTreeNode(int mid, MethodCallingTreeNode parent)
    {
        MethodID =  mid;
        Parent = parent;
    }

    public boolean hasChildWithID(int ID)
    {
        return childrenPos.containsKey(ID);
    }

    private void incCount()
    {
        this.count = count + 1;
    }

    public void addTime(double t){
        // Example: time 10 over count 1, adding 20 gives (10*1+20)/2 = 15 and count 2; the first
        // call simply stores t.
        this.time = (this.time*this.count+t)/(this.count+1);//running average of the recorded times
        incCount();
    }
    public MethodCallingTreeNode addChild(MethodCallingTreeNode child)
    {
        // For a repeated ID the passed node is dropped and the existing child is returned, so
        // callers must keep using the return value. The child's Parent is not set here.
        if (!childrenPos.containsKey(child.MethodID))
        {
            children.add(child);
            childrenPos.put(child.MethodID, children.size()-1);
        }
        return children.get(childrenPos.get(child.MethodID));
    }
    public void setParent(MethodCallingTreeNode parent)
    {
        this.Parent = parent;
    }
    
    @Override
    public String toString(){
        // Node 1 with children 2 and 3 renders as "{1_{2_}{3_}}". Children appear in insertion
        // order, so the same children added in another order give different text.
        StringBuilder description = new StringBuilder("{"+this.MethodID +"_");
        for(MethodCallingTreeNode child: this.children){
            description.append(child.toString());
        }
        description.append("}");
        return description.toString()+"";
    }

    @Override
    public int compareTo(Object o)
    {
        // Throws ClassCastException if given anything other than a node.
        MethodCallingTreeNode mctn = (MethodCallingTreeNode) o;
        return Integer.compare(this.MethodID, mctn.MethodID);
    }
  
}
