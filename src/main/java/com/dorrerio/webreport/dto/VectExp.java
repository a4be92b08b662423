/*
 * Holds three Strings (expression, vector name and metadata) as package-private fields with plain
 * accessors, so same-package code can also set them directly.
 */
package com.dorrerio.webreport.dto;

public class VectExp{

  String expression;
  String strVecName;
  String metadata;

	public String getExpression() 
  {
		return expression;
	}

	public void setExpression(String expression) 
  {
		this.expression = expression;
	}

  public String getMetadata() 
  {
    return metadata;
  }

  public void setMetadata (String metadata) 
  {
    this.metadata = metadata;
  }

  public String getStrVecName() 
  {
    return strVecName;
  }

  public void setStrVecName(String strVecName) 
  {
    this.strVecName = strVecName;
  }
}
