/*
 * Carries four int settings for a menu request (group level, graph level, and a colour start and
 * end index) through plain accessors that do no range checks, so nothing here enforces
 * non-negative values or a start index that does not exceed the end.
 */
package com.dorrerio.web.service.dto.dashboard;

public class DeriveMenuRequestDTO
{
    /**
     * All four start at -1, so a request whose setters were never called reports -1 rather than 0
     * for each.
     */
    private int groupLevel = -1;     
    private int graphLevel = -1;
    private int colorStartIndex = -1;
    private int colorEndIndex = -1;
    
    public int getGroupLevel()
    {
        return groupLevel;
    }
    public void setGroupLevel(int groupLevel)
    {
        this.groupLevel = groupLevel;
    }
    
    public int getGraphLevel()
    {
        return graphLevel;
    }
    public void setGraphLevel(int graphLevel)
    {
        this.graphLevel = graphLevel;
    }
    
    public int getColorStartIndex()
    {
        return colorStartIndex;
    }
    public void setColorStartIndex(int colorStartIndex)
    {
        this.colorStartIndex = colorStartIndex;
    }
    
    public int getColorEndIndex()
    {
        return colorEndIndex;
    }
    public void setColorEndIndex(int colorEndIndex)
    {
        this.colorEndIndex = colorEndIndex;
    }
    
    @Override
    public String toString()
    {
        // The printed label reads TreeMenuRequestDTO, so log lines from this class carry that name
        // rather than DeriveMenuRequestDTO.
        return "TreeMenuRequestDTO [groupLevel=" + groupLevel + ", graphLevel=" + graphLevel + ", colorStartIndex=" + colorStartIndex + ", colorEndIndex=" + colorEndIndex + "]";
    }
   
}
