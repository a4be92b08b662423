package com.dorrerio.ddr.FPDataManager;

import java.util.ArrayList;

/**
 * A Flowpath signed data transfer object containing Details of a flowpath
 */
public class FPSignerDTO
{
     /**
      * Ids of flowpaths sharing this signature; min, max and avg are their times.
      */
     public ArrayList<String> fpinstances; 
     public double min,max,avg; 
     public int count;
     
}
