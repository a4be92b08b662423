/*
 * Turns a built k-means model into per-cluster summaries of flowpaths. formClusters is the entry
 * point, and flowPaths must be filled before it is called, in the same order as the data rows. It
 * stores the model, tags each flowpath with its cluster and groups the flowpaths into K lists. It
 * then derives method-count averages, mean flowpath times and the top attribute of each centroid.
 * Attribute positions are read as the positions in the UnionofTopN list of the SpaceIdentifier.
 */
package com.dorrerio.ddr.FPAnalyzer;

import java.util.ArrayList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import weka.clusterers.SimpleKMeans;
import weka.core.Instance;
import weka.core.Instances;

public class ClusterAnalyzer {
	private static final Logger logger = LogManager.getLogger(ClusterAnalyzer.class);
	public int key = -1;
	public ArrayList<String> order = new ArrayList<String>();
	public double[] flo_count;
	public ArrayList<FlowPath> flowPaths = new ArrayList<FlowPath>();
	public Double countperCluster[][];
	public double countoverall[];
	public double avgFPtimeperCluster[];
	public SimpleKMeans Model;
	private ArrayList<ArrayList<FlowPath>> Clusters;
	public int topContributor[];
	public Double[] OverallClusters;
	public double averageflowpathtiming = 0;
  
  	/**
  	 * Picks, for each centroid, the index of its largest attribute, with attribute 0 as the
  	 * default; ties keep the lower index, so values 1.0, 3.0, 3.0 give index 1. Needs Model and
  	 * Clusters from formClusters.
  	 */
  	public void calcTopContributor(){
  		topContributor = new int[Clusters.size()];
  		int c = 0;
  		Instances clusters = Model.getClusterCentroids();
  		for(c=0; c<clusters.numInstances(); c++){
  			Instance cluster = clusters.get(c);
  			int meths = cluster.numAttributes();
  			topContributor[c] = 0;
  			double max = cluster.value(0); 
  			for(int m=1; m<meths; m++){ 
  				// internal metric attributes never count as contributors
  				if(cluster.attribute(m).name().startsWith("_cavissionMetric_") == true)
  					continue;
  				if(max < cluster.value(m)){
  					max=cluster.value(m);
  					topContributor[c] = m;
  				}
  			}
  		}
  	}
  	private void getaverageFpTimingCluster(){
  		
  		double sum_time = 0;
  		avgFPtimeperCluster = new double[Clusters.size()];
  		averageflowpathtiming = 0;
  		int count_all = 0;
    	int c=0;
    	for(ArrayList<FlowPath> cluster: Clusters){
    		int count = 0;
    		double fptime = 0;
    		for(FlowPath flowpath: cluster){	    			
    			fptime += flowpath.flowpath_time;
    			count++;
    		}
    		sum_time += fptime;
    		// An empty cluster makes this 0/0, which in double arithmetic gives NaN.
    		avgFPtimeperCluster[c] = fptime/count;
    		count_all += count;
    		c++;
    	}
    	// The overall mean weights each flowpath equally, not each cluster.
    	averageflowpathtiming = sum_time/count_all;
    	    			
  	}
  	private void getAverageMethodCountperCluster(SpaceIdentifier spaceIdentifier){
 		countoverall = new double[spaceIdentifier.UnionofTopN.size()];
 		countperCluster = new Double[spaceIdentifier.UnionofTopN.size()][Constants.K];
    	int mno = -1;
    	for(int m : spaceIdentifier.UnionofTopN){
    		mno++;
    		int F = flowPaths.size();
    		for(int i=0;i<Constants.K;i++)
    			countperCluster[mno][i] = 0.0;
    		for(int c=0;c<F;c++){ 
    			// Rows follow the iteration order of UnionofTopN; each flowpath adds its call
    			// count for method m to its cluster's sum.
    			countperCluster[mno][flowPaths.get(c).getClusterid()] += flowPaths.get(c).hasMethod(m);
    		}
    		for(int i=0;i<Constants.K && i < flo_count.length;i++){
    			// For example, a sum of 6 over a cluster of 3 flowpaths gives 2.0, which is then
    			// rounded to three decimals.
    			countperCluster[mno][i] = countperCluster[mno][i]/flo_count[i];
    			countperCluster[mno][i] = (double)Math.round(countperCluster[mno][i] * 1000d) / 1000d;
    			countoverall[mno] += countperCluster[mno][i];
    		}
    		// countoverall is the plain mean of the K cluster averages, so small clusters weigh as
    		// much as large ones.
    		countoverall[mno] = countoverall[mno]/Constants.K;
    		countoverall[mno] = (double)Math.round(countoverall[mno] * 1000d) / 1000d;
    	} 
  	}
	/**
	 * Computes the same sums as the averages, left undivided; it reads cluster ids, so
	 * formClusters must run first.
	 */
	public Integer [][] getTotalMethodCountperCluster(SpaceIdentifier spaceIdentifier){
		Integer value [][] = new Integer[spaceIdentifier.UnionofTopN.size()][Constants.K];
		int mno = -1;
		for(int m : spaceIdentifier.UnionofTopN){
			mno++;
			int F = flowPaths.size();
			for(int i=0;i<Constants.K;i++)
    			value[mno][i] = 0;
		    for(int c=0;c<F;c++)
		    	value[mno][flowPaths.get(c).getClusterid()] += flowPaths.get(c).hasMethod(m);
		}
		return value;
	}
	public void formClusters(SimpleKMeans model, Instances data, SpaceIdentifier  si){
    	OverallClusters = new Double [si.UnionofTopN.size()];
    	Instances clusters = model.getClusterCentroids();
    	flo_count = model.getClusterSizes();
    	int c=0;
    	int total = data.numInstances();
    	int m=0;
    	// weighted average of each attribute over all cluster centroids
    	for(m=0;m< si.UnionofTopN.size();m++){
    		OverallClusters[m] = 0.0;
    		Double value = 0.0;
    		for(int i =0;i<clusters.numInstances();i++){
    			// For example, centroid values 2.0 and 4.0 with cluster sizes 3 and 1 over 4 rows
    			// give (6 + 4) / 4 = 2.5.
    			value += clusters.instance(i).value(m) * flo_count[i];
    		}
    		OverallClusters[m] = value/total;
    	}
    	long n = data.numInstances();
    	Model = model;
    	for(int i=0;i<n;i++){
    		Instance flowpath = data.get(i);
    		try {
    			int clusterid = model.clusterInstance(flowpath);
    			// Data row i must correspond to flowPaths entry i; if the assignment throws, that
    			// flowpath keeps its earlier cluster id.
    			flowPaths.get(i).setClusterid(clusterid);
    		}
    		catch (Exception e) {
    			logger.error("Exception:{}",e);
    		}	    		
    	}
    	int F = flowPaths.size();
    	Clusters = new ArrayList<ArrayList<FlowPath>>();
    	for(c=0;c<Constants.K;c++)
    		Clusters.add(new <FlowPath>ArrayList());
    	for(int f=0;f<F;f++)
    		Clusters.get(flowPaths.get(f).getClusterid()).add(flowPaths.get(f));
    	getAverageMethodCountperCluster(si);
    	getaverageFpTimingCluster();
    	calcTopContributor();
    }
    public ArrayList<ArrayList<FlowPath>> getAllClusters(){
    	return Clusters;
    	
    }
 
}
