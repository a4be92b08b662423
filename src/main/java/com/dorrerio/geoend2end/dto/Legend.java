package com.dorrerio.geoend2end.dto;

/**This class define some property of legend*/
public class Legend {

	/**
	 * Fields start at the Java defaults of false, 0 and null until set. Setters store values
	 * without any check.
	 */
	private boolean enabled;
	private String align;
	private String verticalAlign;
	private String layout;
	private int x;
	private int y;
	private int symbolPadding;
	private int symbolHeight;
	private int symbolWidth;
	private int symbolRadius;
	/**
	 * The style object is kept by reference, so later changes to it show through this legend.
	 */
	private ItemStyle itemStyle;
	private String labelFormat;
        private int itemMarginTop;
    	private int itemMarginBottom;
	private String backgroundColor;

      	 /**
      	  * Kept by reference, the same as itemStyle.
      	  */
      	 private ItemCheckboxStyle itemCheckboxStyle;

       /**
        * isEnabled and getEnabled read the same field, so both accessor forms always agree.
        */
       public boolean isEnabled() {
        return enabled;
    }

        /**
         * Item margins start at 0 like the other int fields, and any int is accepted.
         */
        public int getItemMarginTop() {
        return itemMarginTop;
    }

       public void setItemMarginTop(int itemMarginTop) {
        this.itemMarginTop = itemMarginTop;
    }

       public int getItemMarginBottom() {
        return itemMarginBottom;
    }

          public void setItemMarginBottom(int itemMarginBottom) {
        this.itemMarginBottom = itemMarginBottom;
    }
/**
 * Stored as given; a null means no colour has been set on this object.
 */
public String getBackgroundColor() {
        return backgroundColor;
    }

       public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

      public ItemCheckboxStyle getItemCheckboxStyle() {
        return itemCheckboxStyle;
    }

        public void setItemCheckboxStyle(ItemCheckboxStyle itemCheckboxStyle) {
        this.itemCheckboxStyle = itemCheckboxStyle;
    }
	/**this is use to set enableing legend
	 * @param boolean enabled */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	/**this is use to get enableing legend
	 * @return boolean enabled */
	public boolean getEnabled() {
		return enabled;
	}
	/**this is use to set alignment of Legend
	 * @param String align */
	public void setAlign(String align) {
		this.align = align;
	}
	/**this is use to get alignment of Legend
	 * @return String align */
	public String getAlign() {
		return align;
	}
	/**this is use to set vertical alignment of Legend
	 * @param String verticalAlign */
	public void setVerticalAlign(String verticalAlign) {
		this.verticalAlign = verticalAlign;
	}
	/**this is use to get vertical alignment of Legend
	 * @return String verticalAlign */
	public String getVerticalAlign() {
		return verticalAlign;
	}
	/**this is use to set layout of Legend
	 * @param String layout */
	public void setLayout(String layout) {
		this.layout = layout;
	}
	/**this is use to get layout of Legend
	 * @return String layout */
	public String getLayout() {
		return layout;
	}
	/**this is use to set x of Legend
	 * @param int x */
	public void setX(int x) {
		this.x = x;
	}
	/**this is use to get x of Legend
	 * @return int x */
	public int getX() {
		return x;
	}
	/**this is use to set y of Legend
	 * @param int y */
	public void setY(int y) {
		this.y = y;
	}
	/**this is use to get y of Legend
	 * @return int y */
	public int getY() {
		return y;
	}
	/**this is use to set symbolPadding of Legend
	 * @param int symbolPadding */
	public void setSymbolPadding(int symbolPadding) {
		this.symbolPadding = symbolPadding;
	}
	/**this is use to get symbolPadding of Legend
	 * @return int symbolPadding */
	public int getSymbolPadding() {
		return symbolPadding;
	}
	/**this is use to set symbolHeight of Legend
	 * @param int symbolHeight */
	public void setSymbolHeight(int symbolHeight) {
		this.symbolHeight = symbolHeight;
	}
	/**this is use to get symbolHeight of Legend
	 * @return int symbolHeight */
	public int getSymbolHeight() {
		return symbolHeight;
	}
	/**this is use to set symbolWidth of Legend
	 * @param int symbolWidth */
	public void setSymbolWidth(int symbolWidth) {
		this.symbolWidth = symbolWidth;
	}
	/**this is use to get symbolWidth of Legend
	 * @return int symbolWidth */
	public int getSymbolWidth() {
		return symbolWidth;
	}
	/**this is use to set symbolRadius of Legend
	 * @param int symbolRadius */
	public void setSymbolRadius(int symbolRadius) {
		this.symbolRadius = symbolRadius;
	}
	/**this is use to get symbolRadius of Legend
	 * @return int symbolRadius */
	public int getSymbolRadius() {
		return symbolRadius;
	}
	/**this is use to set itemStyle of Legend
	 * @param ItemStyle itemStyle */
	public void setItemStyle(ItemStyle itemStyle) {
		this.itemStyle = itemStyle;
	}
	/**this is use to get itemStyle of Legend
	 * @return ItemStyle itemStyle */
	public ItemStyle getItemStyle() {
		return itemStyle;
	}
	/**this is use to set labelFormat of Legend
	 * @param String labelFormat */
	public void setLabelFormat(String labelFormat) {
		this.labelFormat = labelFormat;
	}
	/**this is use to get labelFormat of Legend
	 * @return String labelFormat */
	public String getLabelFormat() {
		return labelFormat;
	}
}
