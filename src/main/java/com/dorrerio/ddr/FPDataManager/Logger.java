/*
 * Appends single lines to a fixed log file; each Log call reopens the file in append mode through
 * init, writes the line with a newline, and closes the shared static writer.
 */
package com.dorrerio.ddr.FPDataManager;

import java.io.BufferedWriter;
import java.io.FileWriter;

public class Logger 
{
    public static BufferedWriter bw;
    
    public static void init()
    {
        try
        {
            bw = new BufferedWriter(new FileWriter("/home/netstorm/_signing_fp.log", true));
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    
    public static void Log(String log)
    {
        init();
        
        try
        {
            bw.write(log + "\n");
            bw.close();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
            
}
