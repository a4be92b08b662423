/*
 * Carries a graph request. It holds an operation type, a Cctx from the tsdb data package, a
 * numeric tr, optional compare and favourite contexts, a multi-DC flag, an NHGraphInfo describing
 * the graph, indices, a hierarchical request, a start time and a duration, plus run, product,
 * comment and zone fields. The class only stores and returns these values; it validates nothing
 * and derives no field from another.
 */
package com.dorrerio.web.dto;

import com.dorrerio.tsdb.dto.hierarchical.HierarchicalRequestDTO;

public class NethavocGraphReq {
	

	/**
	 * Stored as a short, so only values from -32768 to 32767 fit, and an int argument must be cast
	 * before calling setOpType.
	 */
	private short opType;
	/**
	 * Fully qualified because this package has its own type named Cctx, used unqualified by
	 * NewFolderDTO and PageDashboardAttributesDTO. Importing this one would clash with it.
	 */
	private com.dorrerio.tsdb.dto.data.Cctx cctx;
	private int tr;
        /**
         * compareCtx, favCtx, nhGraphInfo and hierarichaldto are references that stay null unless
         * set, so code reading them must allow for null.
         */
        private CompareCtx compareCtx;
        private boolean multiDc;
        private FavCtx favCtx;
        private NHGraphInfo nhGraphInfo;
        private String indices;
        private HierarchicalRequestDTO hierarichaldto;
        /**
         * st and duration are primitive longs that default to 0. No end time is stored alongside
         * them.
         */
        private long st;
        private long duration;
        /**
         * running1 is a boolean and running is a String. They are set separately, and nothing here
         * keeps them consistent.
         */
        private boolean running1;
        private String prodType;
        private String running;
        private boolean cmt;
        /**
         * Kept as a raw string; no time-zone parsing happens in this class.
         */
        private String zoneId;
        public boolean isRunning1()
        {
          return running1;
        }
        public void setRunning1(boolean running1)
        {
          this.running1 = running1;
        }
        public String getProdType()
        {
          return prodType;
        }
        public void setProdType(String prodType)
        {
          this.prodType = prodType;
        }
        public String getRunning()
        {
          return running;
        }
        public void setRunning(String running)
        {
          this.running = running;
        }
        public boolean isCmt()
        {
          return cmt;
        }
        public void setCmt(boolean cmt)
        {
          this.cmt = cmt;
        }
        public String getZoneId()
        {
          return zoneId;
        }
        public void setZoneId(String zoneId)
        {
          this.zoneId = zoneId;
        }
        public long getSt()
        {
          return st;
        }
        public void setSt(long st)
        {
          this.st = st;
        }
        public long getDuration()
        {
          return duration;
        }
        public void setDuration(long duration)
        {
          this.duration = duration;
        }

        public HierarchicalRequestDTO getHierarichaldto()
        {
          return hierarichaldto;
        }
        public void setHierarichaldto(HierarchicalRequestDTO hierarichaldto)
        {
          this.hierarichaldto = hierarichaldto;
        }
        public String getIndices()
        {
          return indices;
        }
        public void setIndices(String indices)
        {
          this.indices = indices;
        }

        public NHGraphInfo getNhGraphInfo()
        {
          return nhGraphInfo;
        }
        public void setNhGraphInfo(NHGraphInfo nhGraphInfo)
        {
          this.nhGraphInfo = nhGraphInfo;
        }
        public short getOpType() {
                return opType;
        }
        public void setOpType(short opType) {
                this.opType = opType;
        }
        public com.dorrerio.tsdb.dto.data.Cctx getCctx() {
                return cctx;
        }
        public void setCctx(com.dorrerio.tsdb.dto.data.Cctx cctx) {
                this.cctx = cctx;
        }
        public int getTr() {
                return tr;
        }
        public void setTr(int tr) {
                this.tr = tr;
        }
        
        public CompareCtx getCompareCtx()
        {
          return compareCtx;
        }
        public void setCompareCtx(CompareCtx compareCtx)
        {
          this.compareCtx = compareCtx;
        }
        public boolean isMultiDc()
        {
          return multiDc;
        }
        public void setMultiDc(boolean multiDc)
        {
          this.multiDc = multiDc;
        }
        public FavCtx getFavCtx()
        {
          return favCtx;
        }
        public void setFavCtx(FavCtx favCtx)
        {
          this.favCtx = favCtx;
        }

        public static void main(String[] args)
        {
        }
        /**
         * Prints only opType, cctx, tr, compareCtx, multiDc, favCtx, nhGraphInfo and indices. It
         * omits hierarichaldto, st, duration, running1, prodType, running, cmt and zoneId.
         */
        @Override
        public String toString()
        {
          return "NethavocGraphReq [opType=" + opType + ", cctx=" + cctx + ", tr=" + tr + ", compareCtx=" + compareCtx
              + ", multiDc=" + multiDc + ", favCtx=" + favCtx + ", nhGraphInfo=" + nhGraphInfo + ", indices=" + indices
              + "]";
        }
	
}
