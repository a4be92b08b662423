/*
 * Builds a dashboard of three area charts from one tier's graph data. getDashboard makes one chart
 * per widget label and takes its styling from getHighchartObject. It then calls addDataSeries,
 * which finds the graph-map entry for that label and adds its average series. Exceptions are
 * logged, and the result built so far is still returned.
 */
package com.dorrerio.geoend2end.util;

import com.dorrerio.commons.execDashboard.dto.EDHighChart;
import com.dorrerio.commons.execDashboard.dto.EDHighChart.Accessibility;
import com.dorrerio.commons.execDashboard.dto.EDHighChart.Area;
import com.dorrerio.commons.execDashboard.dto.EDHighChart.Chart;
import com.dorrerio.commons.execDashboard.dto.EDHighChart.Highchart;
import com.dorrerio.commons.execDashboard.dto.EDHighChart.Hover;
import com.dorrerio.commons.execDashboard.dto.EDHighChart.Legend;
import com.dorrerio.commons.execDashboard.dto.EDHighChart.Marker;
import com.dorrerio.commons.execDashboard.dto.EDHighChart.PlotOptions;
import com.dorrerio.commons.execDashboard.dto.EDHighChart.Series;
import com.dorrerio.commons.execDashboard.dto.EDHighChart.States;
import com.dorrerio.commons.execDashboard.dto.EDHighChart.Title;
import com.dorrerio.commons.execDashboard.dto.EDHighChart.Tooltip;
import com.dorrerio.commons.execDashboard.dto.EDHighChart.XAxis;
import com.dorrerio.commons.execDashboard.dto.EDHighChart.YAxis;
import com.dorrerio.commons.execDashboard.dto.EDMetricInfo;
import com.dorrerio.commons.execDashboard.dto.ExtendedTierData;
import com.dorrerio.utils.EDDataUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class E2EShowDashboard {

  private static final Logger logger = LogManager.getLogger(EDDataUtil.class);
  /**
   * These labels serve both as chart titles and as the switch keys in addDataSeries, so renaming
   * one changes both.
   */
  public static final String TPS_WIDGET_LABEL = "Transactions Per Sec";
  public static final String RES_WIDGET_LABEL = "Response Time(ms)";
  public static final String CPU_WIDGET_LABEL = "CPU Utilization";
  public static final String CHART_TYPE_AREA = "area";

  
  
/**
 * The charts list is set only after the loop finishes, so an exception in any iteration returns an
 * EDHighChart with no charts at all.
 */
public EDHighChart getDashboard(ExtendedTierData tierData) {
	EDHighChart edHighChart = new EDHighChart();
	try {
    	  List<EDHighChart> charts = new ArrayList<>();

    
    	  String[] types = { TPS_WIDGET_LABEL, RES_WIDGET_LABEL, CPU_WIDGET_LABEL };
    	  for (int i = 0; i < types.length; i++) {
    		  EDHighChart chart = new EDHighChart();
    		  chart.setTitle(types[i]);

    		  // The title is passed as null because the label lives on the outer EDHighChart, so
    		  // the inner Highchart title and its y-axis title are null.
    		  Highchart highChart = getHighchartObject(CHART_TYPE_AREA, null);
    		  // Add series
    		  addDataSeries(types[i], highChart, tierData);
    		  chart.setHighchart(highChart);
    		  charts.add(chart);
    	  }

          edHighChart.setCharts(charts);
	} catch (Exception e) {
		// Logs the cause when one exists, otherwise the exception itself.
		logger.error("Exception in occurred ", (e.getCause() == null) ? e : e.getCause());
	}
    return edHighChart;
  }
  
  /**
   * Maps each label to a fixed graph-map key: 1 for TPS, 2 for response time and 18 for CPU. A
   * missing key leaves that chart's series list empty, and an unknown label adds nothing. A null
   * graph-data map throws, and getDashboard catches it.
   */
  private void addDataSeries(String chartTitle, Highchart highChart, ExtendedTierData tierData){

    // Creates the series list lazily, so repeated calls on the same Highchart append to one list.
    if(highChart.getSeries() == null){
      highChart.setSeries(new ArrayList<>());
    }
    switch(chartTitle) {
	    case TPS_WIDGET_LABEL :
	    	if (tierData.getGraphDataMap().get(1) != null) {	    		
		    	Series series = new Series(TPS_WIDGET_LABEL, CHART_TYPE_AREA, tierData.getGraphDataMap().get(1).getResponseMetricData().getAvg());
		    	highChart.getSeries().add(series);
		    }
	    	break;

	    case RES_WIDGET_LABEL :
	    	if (tierData.getGraphDataMap().get(2) != null) { // Response time 
	    		Series series = new Series(RES_WIDGET_LABEL, CHART_TYPE_AREA, tierData.getGraphDataMap().get(2).getResponseMetricData().getAvg());
	    		highChart.getSeries().add(series);
	    	}
	    	break;

	    case CPU_WIDGET_LABEL :
	    	if (tierData.getGraphDataMap().get(18) != null) { // CPU Utilization 
    		Series series = new Series(CPU_WIDGET_LABEL, CHART_TYPE_AREA, tierData.getGraphDataMap().get(18).getResponseMetricData().getAvg());
    			highChart.getSeries().add(series);
	    	}
	    	break;
    }
  }
  
  /**
   * Only chartType and title vary; all other options are fixed. The tooltip template is a
   * Highcharts format string that shows the series name and the bold point y-value.
   */
  public Highchart getHighchartObject(String chartType, String title) {
	  Highchart highChart = new Highchart();
	  try {
		  highChart.setChart(new Chart(chartType, 200));
		  highChart.setTitle(new Title(title));
		  highChart.setLegend(new Legend(false));
		  highChart.setXAxis(new XAxis(false, new Accessibility(null)));
		  highChart.setYAxis(new YAxis(new Title(title)));
		  highChart.setTooltip(new Tooltip("{series.name}: <b>{point.y}</b>"));
		  highChart.setPlotOptions(new PlotOptions(new Area(0, new Marker(false, "circle", 2, new States(new Hover(true))))));
	  } catch (Exception e) {
		  logger.error("Exception in occurred ", (e.getCause() == null) ? e : e.getCause());
	  }
	  return highChart;

  }
}
