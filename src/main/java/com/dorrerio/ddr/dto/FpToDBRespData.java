/*
 * Represents one result row with three groups of values. The first is where a statement ran: tier,
 * server and app names with their int ids, plus the flowpath instance and URL. The second is the
 * SQL text, type, timestamps and execution time. The third is aggregate figures such as count,
 * min, max, cumulative times, avg and failedcount. Each field has a plain getter and setter, and
 * none is computed from another.
 */
package com.dorrerio.ddr.dto;

public class FpToDBRespData 
{
   private String tiername;
   private int tierid;
   private String servername;
   private int serverid;
   private String appname;
   private int appid;
   private long flowpathinstance;
   private String urlname;
   /**
    * sqlbegintimestamp and sqlendtimestamp are stored as text, with no format check and no check
    * of their order.
    */
   private String sqlbegintimestamp;
   private String querytype;
   /**
    * sqlexectime is a long; cumsqlexectime, mincumsqlexectime, maxcumsqlexectime and avg are
    * doubles; min and max are ints. The class converts none of them.
    */
   private long sqlexectime;
   private String sqlquery;
   /**
    * The field ThreadId starts with a capital, but getThreadId and setThreadId expose it as the
    * bean property threadId. The setter's parameter threadId differs in case, so the setter
    * assigns without this.
    */
   private int ThreadId;
   private String sqlendtimestamp;
   private int sqlindex;
   /**
    * avg is not derived from count and cumsqlexectime. After setCount(4) and
    * setCumsqlexectime(10.0), avg still reads 0.0 until setAvg is called with 2.5 or any other
    * value.
    */
   private int count;
   private int min;
   private int max;
   private double cumsqlexectime;
   private double mincumsqlexectime;
   private double maxcumsqlexectime;
   private double avg;
   /**
    * failedcount is a String while count is an int, so a reader comparing them must first parse
    * failedcount and handle null.
    */
   private String failedcount; 
   /**
    * id is a primitive int that defaults to 0, and nothing here assigns it, so rows left unset all
    * share id 0.
    */
   private int id;
   
     
    public String getTiername()
    {
      return tiername;
    }
    public void setTiername(String tiername)
    {
      this.tiername = tiername;
    }
    public String getServername()
    {
      return servername;
    }
    public void setServername(String servername)
    {
      this.servername = servername;
    }
    public int getServerid()
    {
      return serverid;
    }
    public void setServerid(int serverid)
    {
      this.serverid = serverid;
    }
    public String getAppname()
    {
      return appname;
    }
    public void setAppname(String appname)
    {
      this.appname = appname;
    }
    public int getAppid()
    {
      return appid;
    }
    public void setAppid(int appid)
    {
      this.appid = appid;
    }
    public long getFlowpathinstance()
    {
      return flowpathinstance;
    }
    public void setFlowpathinstance(long flowpathinstance)
    {
      this.flowpathinstance = flowpathinstance;
    }
    public String getUrlname()
    {
      return urlname;
    }
    public void setUrlname(String urlname)
    {
      this.urlname = urlname;
    }
    public String getSqlbegintimestamp()
    {
      return sqlbegintimestamp;
    }
    public void setSqlbegintimestamp(String sqlbegintimestamp)
    {
      this.sqlbegintimestamp = sqlbegintimestamp;
    }
    public String getQuerytype()
    {
      return querytype;
    }
    public void setQuerytype(String querytype)
    {
      this.querytype = querytype;
    }
    public long getSqlexectime()
    {
      return sqlexectime;
    }
    public void setSqlexectime(long sqlexectime)
    {
      this.sqlexectime = sqlexectime;
    }
    public String getSqlquery()
    {
      return sqlquery;
    }
    public void setSqlquery(String sqlquery)
    {
      this.sqlquery = sqlquery;
    }
    public int getThreadId()
    {
      return ThreadId;
    }
    public void setThreadId(int threadId)
    {
      ThreadId = threadId;
    }
    public String getSqlendtimestamp()
    {
      return sqlendtimestamp;
    }
    public void setSqlendtimestamp(String sqlendtimestamp)
    {
      this.sqlendtimestamp = sqlendtimestamp;
    }
    public int getSqlindex()
    {
      return sqlindex;
    }
    public void setSqlindex(int sqlindex)
    {
      this.sqlindex = sqlindex;
    }
    public int getCount()
    {
      return count;
    }
    public void setCount(int count)
    {
      this.count = count;
    }
    public int getMin()
    {
      return min;
    }
    public void setMin(int min)
    {
      this.min = min;
    }
    public int getMax()
    {
      return max;
    }
    public void setMax(int max)
    {
      this.max = max;
    }
    public double getCumsqlexectime()
    {
      return cumsqlexectime;
    }
    public void setCumsqlexectime(double cumsqlexectime)
    {
      this.cumsqlexectime = cumsqlexectime;
    }
    public double getMincumsqlexectime()
    {
      return mincumsqlexectime;
    }
    public void setMincumsqlexectime(double mincumsqlexectime)
    {
      this.mincumsqlexectime = mincumsqlexectime;
    }
    public double getMaxcumsqlexectime()
    {
      return maxcumsqlexectime;
    }
    public void setMaxcumsqlexectime(double maxcumsqlexectime)
    {
      this.maxcumsqlexectime = maxcumsqlexectime;
    }
    public double getAvg()
    {
      return avg;
    }
    public void setAvg(double avg)
    {
      this.avg = avg;
    }
    public String getFailedcount()
    {
      return failedcount;
    }
    public void setFailedcount(String failedcount)
    {
      this.failedcount = failedcount;
    }
    public int getTierid()
    {
      return tierid;
    }
    public void setTierid(int tierid)
    {
      this.tierid = tierid;
    }
    public int getId()
    {
      return id;
    }
    public void setId(int id)
    {
      this.id = id;
    }
   
}
