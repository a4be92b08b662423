package com.dorrerio.ddr.FPAnalyzer;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class FlowPathAnalyzer 
{
	private HashMap<Integer, ClusterAnalyzer> ClusteredHashKeys; //Clustered results, keyed by the hash key assigned in analyze()
	private int lastHashKey ; 
	
	public FlowPathAnalyzer()
	{
		ClusteredHashKeys = new HashMap<Integer, ClusterAnalyzer>();
		lastHashKey =-1;                                                            
	}
	

	/**
	 * Returns the Clusters formed for the given hash key
	 * 
	 * Returns Null if the Clustered data for the given key had not been formed
	 */
	public ClusterAnalyzer isAnalyzed(int HashKey)
	{
		if(ClusteredHashKeys.containsKey(HashKey))
			return ClusteredHashKeys.get(HashKey);
		
		return null;
	}
	
	
	public void getFlowpathsforCluster(int HashKey, int ClusterID, int offset, int size)
	{
		if(ClusteredHashKeys.containsKey(HashKey))
		{
			ClusterAnalyzer ca = ClusteredHashKeys.get(HashKey);
			ArrayList list = (ArrayList) ca.getAllClusters().get(ClusterID);
			
		}
	}
	
	public ClusterAnalyzer getClusterAnalyzerfor(int HashKey)
	{
		if(ClusteredHashKeys.containsKey(HashKey))
		{
			return ClusteredHashKeys.get(HashKey);
		}
		return null;
	}
	
	/**
	 * This function parses the given data to cluster it 
	 * and forms the inter-related data of the flow paths and the formed clusters 
	 * 
	 * @param FlowPaths the method instances which have to clustered 
	 * @param Metadata to identify what is the number associated with a particular MethodName and vice versa
	 * @param N size of the TopList of the Methods
	 * @param K The number of clusters to be formed
	 * @param NoF the number of additional methods, apart from the global TopN Union, to be added to the dimension set in the case where each Flow Path has a specific set TopN
	 * @return a ClusterAnalyzer object which sums up the result of the process
	 * @throws Exception 
	 */
	public ClusterAnalyzer analyze(HashMap<String, ArrayList<MethodInstance>> FlowPaths, HashMap<Integer, String> Metadata, int N, int K, int NoF) throws Exception
	{
		// These are static fields, so each call replaces the K and N seen by every analyzer.
		Constants.K = K;
		Constants.N = N;
		
		DataExtraction dataex  = new DataExtraction();
		SpaceIdentifier spaceIdentifier = new SpaceIdentifier();
		ClusterAnalyzer clusterAnalyzer = new ClusterAnalyzer();
		// The lists are hashed by content. A list must not change while this set looks it up.
		HashSet<ArrayList<MethodInstance>> FP   = new HashSet<ArrayList<MethodInstance>>();
		
		/******************************************************************************************Extract Data********************************************************************/
		dataex.ExtractMetaData(Metadata);
		dataex.ExtractData(FlowPaths);
		dataex.extracttopN();

		/******************************************************************Identifying the dimensionality of the set //Identify Union of TopN**********************************************/
		
		int extraMID  = -1*NoF;//the ExtraMID, the extra number of Method IDs,used to dispel the case of equality of dimensionality for all flow paths.
		
		for(int i = -1; i >= extraMID; i--)
			spaceIdentifier.addMethodtoUTN(i);
		
		for(Map.Entry<String, ArrayList<MethodInstance>> pair: dataex.flowpaths.entrySet()) 
		{
			ArrayList<MethodInstance> ar = pair.getValue();
			// In the branch below, ar.size() <= N, so max is always ar.size().
			final int max = Constants.N<ar.size()? Constants.N: ar.size();
			
			/*************************************Flow paths with at most N methods***************************/
			if(ar.size() <= N)
			{
				for (int i = 0; i < max; i++) 
				{
					//Stop at the first method whose time is within 1% of the flow path time
					if(ar.get(i).cst <= (dataex.fptiming.get(pair.getKey())/100)) break;
					spaceIdentifier.addMethodtoUTN(ar.get(i).pid);
				}
			}
			
			else
			{
				//Take the first N methods with non-negative ids
				int c = 0;
				// Negative ids are skipped. The loop stops after N accepted ids or at the end of
				// the list.
				for (int i = 0; c < N && i < ar.size(); i++) 
				{
					if(ar.get(i).pid >= 0)
					{
						spaceIdentifier.addMethodtoUTN(ar.get(i).pid);
						c++;
					}
				}
			}
		}
		
		/**********************************ADD_All Operation for Clustering****************************************************************************************************/
		Add_All(FP, dataex);
		String CSV = GetDataAsCSV(FP,dataex, spaceIdentifier,clusterAnalyzer);
		
		// The clusterer reads the CSV as a UTF-8 stream. Its first line holds the column names.
		InputStream stream = new ByteArrayInputStream(CSV.getBytes(StandardCharsets.UTF_8));
		
		/*****************************************************************INVOKE CLUSTERER***************************************************************************************/
		CavClusterer all = new CavClusterer();
		all.InputStreamSource(stream);
		all.cluster(clusterAnalyzer, spaceIdentifier);
		
		// Keys start at 0, because lastHashKey starts at -1 and is incremented before use.
		clusterAnalyzer.key = ++lastHashKey;
		ClusteredHashKeys.put(lastHashKey, clusterAnalyzer);
		
		return clusterAnalyzer;
	}
	
	/**
	 * This function gets the input to be fed to the clusterer, the temporary CSV string 
	 * 
	 * @param FP The Flowpaths to be clustered
	 * @param dataex the data extracts from the flowpaths 
	 * @param spaceIdentifier The Union of TopN Methods
	 * @param clusterAnalyzer the ClusterAnalyzer object which has to be filled with the data
	 * @return the temporary CSV string
	 */
	private String GetDataAsCSV(HashSet<ArrayList<MethodInstance>> FP, DataExtraction dataex, SpaceIdentifier spaceIdentifier, ClusterAnalyzer clusterAnalyzer)
	{
		StringBuilder csv = new StringBuilder("");
		MethodInstance sentinel = null;
		try
		{
			// The header and every row follow this ascending order. The negative extra ids come
			// first.
			Collections.sort(spaceIdentifier.UnionofTopN);
			
			ArrayList<Integer> methnames = new ArrayList<Integer>();
			csv.append(dataex.NameofMethod.get(spaceIdentifier.UnionofTopN.get(0)));
			
			methnames.add(spaceIdentifier.UnionofTopN.get(0));

			for(int i = 1; i < spaceIdentifier.UnionofTopN.size(); i++)
			{
				methnames.add(spaceIdentifier.UnionofTopN.get(i));
				csv.append("," + dataex.NameofMethod.get(spaceIdentifier.UnionofTopN.get(i)));
			}
			
			csv.append("\r\n");
			
			for (ArrayList<MethodInstance> fp : FP) 
			{
				//Sentinel with the largest pid so the scans below always stop
				MethodInstance mi = new MethodInstance();
				mi.pid = Integer.MAX_VALUE;
				fp.add(mi);
				sentinel = mi;
				
				// HashSet iteration order is arbitrary. This list records which flow path each CSV
				// row belongs to.
				clusterAnalyzer.order.add(fp.get(0).flowpath_id);
				FlowPath flpth = new FlowPath();
				flpth.setFlowpath_id(fp.get(0).flowpath_id);
				flpth.addMethods(fp); 
				clusterAnalyzer.flowPaths.add(flpth);
				
				
				int curr = 0;
				boolean flag = false;
				// This merge-scan assumes fp is ordered by ascending pid, like UnionofTopN.
				// Otherwise matching values are missed and written as 0.
				for (Integer i : spaceIdentifier.UnionofTopN) 
				{
					// The first column is written without a leading comma.
					if(!flag)
					{
						flag = true;
						while(fp.get(curr).pid < i) ++curr;//Skip methods that are not in the dimension set
						if(fp.get(curr).pid == i)
							csv.append(fp.get(curr++).cst);
						else
							csv.append("0");
						continue;
					}
					
					
					if(curr < fp.size())
					{
						while(fp.get(curr).pid < i) ++curr;
						if(fp.get(curr).pid ==i)
							csv.append("," +fp.get(curr++).cst);
						else
							csv.append(",0");
					}
					else
						csv.append(",0");
				}
				csv.append("\r\n");
				// Removing the sentinel leaves the list in dataex.flowpaths as it was before this
				// row.
				fp.remove(fp.size()-1);
			}
			
		}
		catch(Exception e)
		{
			for (ArrayList<MethodInstance> fp : FP)
				if(!fp.isEmpty() && fp.get(fp.size()-1) == sentinel) fp.remove(fp.size()-1);
			throw new RuntimeException(e);
		}
		return csv.toString();
	}
	
	/**
	 * This function adds all the flow paths into one single Set 
	 * 
	 * @param FP the containing all the Filtered Flow Paths
	 * @param dataex The data extracted out of the data
	 */
	private void Add_All(HashSet<ArrayList<MethodInstance>> FP, DataExtraction dataex)
	{
		for(Map.Entry<String, ArrayList<MethodInstance>> fp : dataex.flowpaths.entrySet())
		{
			Collections.sort(fp.getValue(), new DimensionSorter());
			FP.add(fp.getValue());
		}
	}

}
