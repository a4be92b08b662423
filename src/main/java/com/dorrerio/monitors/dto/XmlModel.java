package com.dorrerio.monitors.dto;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * Root element is <Monitor>. FIELD access makes JAXB bind the fields directly, so getter and
 * setter names such as getValued or getjPathValue have no effect on the XML. Renaming a field
 * renames its element or attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"vectors"})
@XmlRootElement(name = "Monitor")
public class XmlModel {
	// required=true only shapes a generated schema. Without schema validation on the unmarshaller,
	// a missing <vectors> leaves this field null.
	@XmlElement(required = true)
	protected XmlModel.Vectors vectors;

	/**
	 * Gets the value of the vectors property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link XmlModel.Vectors }
	 *     
	 */
	public XmlModel.Vectors getVectors() {
			return vectors;
	}

	/**
	 * Sets the value of the vectors property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link XmlModel.Vectors }
	 *     
	 */
	public void setVectors(XmlModel.Vectors value) {
			this.vectors = value;
	}

	// Calls the toString of every nested object, so the text grows with the number of paths,
	// metrics and attributes.
	@Override
	public String toString() {
		return "XmlModel [vectors=" + vectors + "]";
	}

	// propOrder fixes the element order when marshalling and must name every element-mapped field.
	// Adding or renaming a field without updating this list makes the JAXB context fail to build.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {
			"path",
			"type",
			"prefix",
			"separator",
			"filter",
			"metrics"
	})
	public static class Vectors {
			// Each repeated <path> element becomes one entry. With no <path> elements the list can
			// be null.
			@XmlElement(required = true)
			protected List<XmlModel.Vectors.Path> path;
			@XmlElement(required = true)
			protected String type;
			// Optional element, so this is null when absent.
			@XmlElement(required = false)
			protected String prefix;
			@XmlElement(required = true)
			protected String separator;
			@XmlElement(required = true)
			protected XmlModel.Vectors.Filter filter;
			@XmlElement(required = true)
			protected XmlModel.Vectors.Metrics metrics;

			/**
			 * Gets the value of the path property.
			 * 
			 * <p>
			 * This accessor method returns a reference to the live list,
			 * not a snapshot. Therefore any modification you make to the
			 * returned list will be present inside the JAXB object.
			 * 
			 * <p>
			 * Objects of the following type(s) are allowed in the list
			 * {@link XmlModel.Vectors.Path }
			 * 
			 * 
			 * @return
			 *     The value of the path property.
			 */
			public List<XmlModel.Vectors.Path> getPath() {
					return path;
			}

			// Stores the caller's list itself, so later changes to that list show up here and in
			// marshalled output.
			public void setPath(List<Vectors.Path> path) {
				this.path = path;
			}

			public String getType() {
					return type;
			}

			public void setType(String type) {
					this.type = type;
			}

			public String getPrefix()
			{
				return prefix;
			}

			public void setPrefix(String prefix)
			{
				this.prefix = prefix;
			}

			public String getSeparator() {
					return separator;
			}

			public void setSeparator(String separator) {
					this.separator = separator;
			}

			public XmlModel.Vectors.Filter getFilter() {
					return filter;
			}

			public void setFilter(XmlModel.Vectors.Filter value) {
					this.filter = value;
			}

			public Metrics getMetrics() {
					return metrics;
			}

			public void setMetrics(Metrics metrics) {
					this.metrics = metrics;
			}

			@Override
			public String toString() {
				return "Vectors [path=" + path + ", type=" + type + ", prefix=" + prefix + ", separator=" + separator + ", filter=" + filter
						+ ", metrics=" + metrics + "]";
			}

			// No propOrder is given because Path holds only attributes and its text value, so
			// there is no element order to fix.
			@XmlAccessorType(XmlAccessType.FIELD)
			public static class Path {

					/**
					 * Primitive, so an absent attribute reads as false.
					 */
					@XmlAttribute(name = "isPartOfHierarchy")
					protected boolean isPartOfHierarchy;

					/**
					 * Keeps 2 when the XML has no vectorRelation attribute, since JAXB only sets
					 * attributes that are present.
					 */
					@XmlAttribute(name = "vectorRelation")
					protected int vectorRelation=2;

					@XmlAttribute(name = "useAs")
					protected String useAs;

					@XmlValue
					protected String vectorPath;

					public boolean getIsPartOfHierarchy() {
						return isPartOfHierarchy;
					}

					public void setIsPartOfHierarchy(boolean isPartOfHierarchy) {
						this.isPartOfHierarchy = isPartOfHierarchy;
					}

					public int getVectorRelation() {
						return vectorRelation;
					}

					public void setVectorRelation(int vectorRelation) {
						this.vectorRelation = vectorRelation;
					}

					public String getUseAs() {
						return useAs;
					}

					public void setUseAs(String useAs) {
						this.useAs = useAs;
					}

					/**
					 * Gets the value of the vector path.
					 * 
					 */
					public String getjPathValue() {
						return vectorPath;
					}

					/**
					 * Sets the value of the vector path.
					 * 
					 */
					public void setjPathValue(String vectorPath) {
						this.vectorPath = vectorPath;
					}

					@Override
					public String toString() {
						return "Path [isPartOfHierarchy=" + isPartOfHierarchy + ", vectorRelation=" + vectorRelation + ", useAs=" + useAs
								+ ", vectorPath=" + vectorPath + "]";
					}
			}

			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "", propOrder = {
					"value"
			})
			public static class Filter {

					// One entry per repeated <value> element, in document order.
					@XmlElement(required = true)
					@SuppressWarnings("all")
					protected List<String> value;

					// Kept as the raw attribute text, not parsed to a boolean.
					@XmlAttribute(name = "negativeFilter")
					protected String negativeFilter;

					// Returns the value list. The name does not affect binding because fields are
					// bound directly.
					public List<String> getValued()
					{
						return value;
					}

					public void setValued(List<String> value)
					{
						this.value = value;
					}

					public String getNegativeFilter() {
						return negativeFilter;
					}

					public void setNegativeFilter(String negativeFilter) {
						this.negativeFilter = negativeFilter;
					}

					@Override
					public String toString() {
						return "Filter [value=" + value + ", negativeFilter=" + negativeFilter + "]";
					}

			}

			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "", propOrder = {
					"metricPath"
			})
			public static class Metrics {

					@XmlElement(required = true)
					@SuppressWarnings("all")
					protected List<XmlModel.Vectors.Metrics.MetricPath> metricPath;

					/**
					 * Gets the value of the metricPath property.
					 * 
					 * <p>
					 * This accessor method returns a reference to the live list,
					 * not a snapshot. Therefore any modification you make to the
					 * returned list will be present inside the JAXB object.
					 * 
					 * <p>
					 * Objects of the following type(s) are allowed in the list
					 * {@link XmlModel.Vectors.Metrics.MetricPath }
					 * 
					 * 
					 * @return
					 *     The value of the metricPath property.
					 */
					public List<XmlModel.Vectors.Metrics.MetricPath> getMetricPath() {
							return metricPath;
					}

					public void setMetricPath(List<MetricPath> metricPath) {
						this.metricPath = metricPath;
					}

					@Override
					public String toString() {
						return "Metrics [metricPath=" + metricPath + "]";
					}

					@XmlAccessorType(XmlAccessType.FIELD)
					@XmlType(name = "", propOrder = {
							"attribute"
					})
					public static class MetricPath {

							@XmlElement(required = true)
							@SuppressWarnings("all")
							protected List<XmlModel.Vectors.Metrics.MetricPath.Attribute> attribute;

							@XmlAttribute(name = "mPath")
							protected String mPath;

							@XmlAttribute(name = "operation")
							protected String operation;

							// Used when the XML gives no regexPattern attribute. At each position
							// it tries three alternatives in turn: a parenthesised run matched
							// lazily up to the first ")", a run of digits and dots, or a run of
							// letters or a single "%". For "12.5% (idle) MB" it yields "12.5",
							// "%", "(idle)" and "MB". In the XML the backslashes are written
							// single, because the doubling here is Java string escaping.
							@XmlAttribute(name = "regexPattern")
							protected String regexPattern="(\\(.*?\\))|([0-9.]+)|([a-zA-Z]+|%)";

							/**
							 * Gets the value of the attribute property.
							 * 
							 * <p>
							 * This accessor method returns a reference to the live list,
							 * not a snapshot. Therefore any modification you make to the
							 * returned list will be present inside the JAXB object.
							 * 
							 * <p>
							 * Objects of the following type(s) are allowed in the list
							 * {@link XmlModel.Vectors.Metrics.MetricPath.Attribute }
							 * 
							 * 
							 * @return
							 *     The value of the attribute property.
							 */
							public List<Attribute> getAttribute() {
									return attribute;
							}

							public void setAttribute(List<Attribute> attribute) {
								this.attribute = attribute;
							}

							public String getmPath() {
									return mPath;
							}

							public void setmPath(String mPath) {
									this.mPath = mPath;
							}

							public String getOperation() {
									return operation;
							}

							public void setOperation(String operation) {
									this.operation = operation;
							}

							public String getRegexPattern() {
									return regexPattern;
							}

							public void setRegexPattern(String regexPattern) {
									this.regexPattern = regexPattern;
							}

							@Override
							public String toString() {
								return "MetricPath [attribute=" + attribute + ", mPath=" + mPath + ", operation=" + operation + ", regexPattern="
										+ regexPattern + "]";
							}

							// Attributes are left out of propOrder, so the value attribute of
							// <attribute> does not appear in this list.
							@XmlAccessorType(XmlAccessType.FIELD)
							@XmlType(name = "", propOrder = {
									"name",
									"type",
									"index",
									"defValue",
									"dataFromPattern",
									"convertTo"
							})
							public static class Attribute {

									@XmlElement(required = true)
									protected String name;

									// Keeps 1 when the <type> element is absent.
									@XmlElement(required = true)
									protected int type=1;

									// Held as text, not a number, and nothing here parses it.
									@XmlElement(required = true)
									protected String index;

									@XmlElement(required = true)
									protected String defValue;

									// Null when no <dataFromPattern> element is present.
									@XmlElement(required = true)
									protected XmlModel.Vectors.Metrics.MetricPath.Attribute.DataFromPattern dataFromPattern;

									// This is an XML attribute on the <attribute> element, unlike
									// the other fields, which are child elements. An absent
									// attribute reads as false.
									@XmlAttribute(name = "value")
									protected boolean value;

									// Listed last in propOrder, so it is written after
									// <dataFromPattern>.
									@XmlElement(required = true)
									protected String convertTo;
									
									/**
									 * Gets the value of the name property.
									 * 
									 */
									public String getName() {
										return name;
									}

									/**
									 * Sets the value of the name property.
									 * 
									 */
									public void setName(String name) {
										this.name = name;
									}

									public int getType() {
										return type;
									}

									public void setType(int type) {
										this.type = type;
									}
									
									/**
									 * Gets the value of the index property.
									 * 
									 */
									public String getIndex() {
										return index;
									}

									/**
									 * Sets the value of the index property.
									 * 
									 */
									public void setIndex(String index) {
										this.index = index;
									}

									/**
									 * Gets the value of the defValue property.
									 * 
									 */
									public String getDefValue() {
										return defValue;
									}

									/**
									 * Sets the value of the defValue property.
									 * 
									 */
									public void setDefValue(String defValue) {
										this.defValue = defValue;
									}

									/**
									 * Gets the value of the dataFromPattern property.
									 * 
									 * possible object is
									 * {@link XmlModel.Vectors.Metrics.MetricPath.Attribute.DataFromPattern }
									 * 
									 */
									public XmlModel.Vectors.Metrics.MetricPath.Attribute.DataFromPattern getDataFromPattern() {
										return dataFromPattern;
									}

									/**
									 * Sets the value of the dataFromPattern property.
									 * 
									 * @param value
									 *     allowed object is
									 *     {@link XmlModel.Vectors.Metrics.MetricPath.Attribute.DataFromPattern }
									 *     
									 */
									public void setDataFromPattern(XmlModel.Vectors.Metrics.MetricPath.Attribute.DataFromPattern value) {
										this.dataFromPattern = value;
									}

									/**
									 * Gets the value of the value property.
									 * 
									 */
									public boolean getValue() {
										return value;
									}

									/**
									 * Sets the value of the value property.
									 * 
									 */
									public void setValue(boolean value) {
										this.value = value;
									}
									
									public String getConvertTo() {
										return convertTo;
									}

									public void setConvertTo(String value) {
										this.convertTo = value;
									}

									@Override
									public String toString() {
										return "Attribute [name=" + name + ", type=" + type + ", index=" + index + ", defValue=" + defValue
												+ ", dataFromPattern=" + dataFromPattern + ", value=" + value + ", convertTo=" + convertTo + "]";
									}

									@XmlAccessorType(XmlAccessType.FIELD)
									@XmlType(name = "", propOrder = {
											"pattern"
									})
									public static class DataFromPattern {

										// One entry per <pattern> child. The value attribute below
										// sits on <dataFromPattern> itself.
										@XmlElement(required = true)
										@SuppressWarnings("all")
										protected List<XmlModel.Vectors.Metrics.MetricPath.Attribute.DataFromPattern.Pattern> pattern;

										@XmlAttribute(name = "value")
										protected boolean value;

										public boolean getValue() {
											return value;
										}

										public void setValue(boolean value) {
											this.value = value;
										}

										public List<Pattern> getPattern() {
											return pattern;
										}

										public void setPattern(List<Pattern> pattern) {
											this.pattern = pattern;
										}

										@Override
										public String toString() {
											return "DataFromPattern [pattern=" + pattern + ", value=" + value + "]";
										}

										// Empty propOrder, because every field is an attribute and
										// no element order applies.
										@XmlAccessorType(XmlAccessType.FIELD)
										@XmlType(name = "", propOrder = {})
										public static class Pattern {

											// Null when the attribute is absent.
											@XmlAttribute(name = "updatedValue")
											protected String updatedValue;
											
											// An explicit false, the same as the primitive
											// default, so an absent attribute also reads as false.
											@XmlAttribute(name = "useAsRegex")
											protected boolean useAsRegex=false;

											// Like updatedValue, this is null when the attribute
											// is absent.
											@XmlAttribute(name = "pValue")
											protected String pValue;

											public String getUpdatedValue() {
												return updatedValue;
											}

											public void setUpdatedValue(String updatedValue) {
												this.updatedValue = updatedValue;
											}

											public boolean getUseAsRegex() {
												return useAsRegex;
											}

											public void setUseAsRegex(boolean useAsRegex) {
												this.useAsRegex = useAsRegex;
											}

											public String getpValue() {
												return pValue;
											}

											public void setpValue(String pValue) {
												this.pValue = pValue;
											}

											@Override
											public String toString() {
												return "Pattern [updatedValue=" + updatedValue + ", useAsRegex=" + useAsRegex + ", pValue=" + pValue + "]";
											}
										}
									}
							}
					}
			}
	}
}
