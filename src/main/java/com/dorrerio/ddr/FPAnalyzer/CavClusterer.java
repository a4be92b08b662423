/*
 * Loads CSV rows from a stream into Weka instances and clusters them with k-means into Constants.K
 * groups. It then rounds the centroids and hands the model and data to
 * ClusterAnalyzer.formClusters. InputStreamSource must run first; if loading fails, the error is
 * only logged and data keeps its previous value.
 */
package com.dorrerio.ddr.FPAnalyzer;

import java.io.InputStream;
import java.text.DecimalFormat;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import weka.clusterers.SimpleKMeans;
import weka.core.Instances;
import weka.core.converters.CSVLoader;

public class CavClusterer {
	private static final Logger logger = LogManager.getLogger(CavClusterer.class);

    /**
     * The rows must line up one-to-one, in order, with the analyzer's flowPaths list.
     */
    public Instances data;	
    public int space = -1;
    public void InputStreamSource(InputStream stream){
    	try{
    		CSVLoader csvLoader = new CSVLoader();
    		csvLoader.setSource(stream);
    		data = csvLoader.getDataSet();	  	
    	}
    	catch(Exception e){
    		logger.error("Exception:{}",e);
    	}
    }
	
    public void cluster(ClusterAnalyzer clusterAnalyzer, SpaceIdentifier si){
    	try{
    	   SimpleKMeans model = new SimpleKMeans();
           model.setNumClusters(Constants.K);
           model.buildClusterer(data);
           // round every centroid value to two decimals
           for(int i=0;i<model.getClusterCentroids().numInstances(); i++)
    	   {
    		   int at = model.getClusterCentroids().instance(i).numAttributes();
    		   float total = 0;
    	     	for(int a=0;a<at;a++)
    	    	{
    	    		// DecimalFormat rounds half-even by default; for example, 3.14159 formats as
    	    		// 3.14 and that value is parsed back into the centroid.
    	    		DecimalFormat myFormatter = new DecimalFormat("#.##");    	    		
    	    		String output = myFormatter.format(model.getClusterCentroids().instance(i).value(a));
    	    		model.getClusterCentroids().instance(i).setValue(a, myFormatter.parse(output).doubleValue());
    	    	}	    		
    	   }
           clusterAnalyzer.formClusters(model, data, si);;
            for(int i=0;i<model.getClusterCentroids().numInstances(); i++)
    	   {
    		   int at = model.getClusterCentroids().instance(i).numAttributes();
    		   float total = 0;
    	     	for(int a=0;a<at;a++)
    	    	{
    	    		total = (float) (total + model.getClusterCentroids().instance(i).value(a));
    	    	}	
    	    	DecimalFormat myFormatter = new DecimalFormat("#.###");    	    		
	    		String output = myFormatter.format(total);
    	   }
	    }
    	catch(Exception e){
    		// Any failure in building the model or in the analysis is only logged, so the analyzer
    		// may be left partly filled.
    		logger.error("Exception:{}",e);
    	}
        } 
}
