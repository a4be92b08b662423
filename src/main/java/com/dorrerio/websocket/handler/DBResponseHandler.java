/*
 * Serializes the ResponseData built by the log executor into a binary frame in the inherited
 * buffer bb, with a layout fixed by the order of writes. writeVarData writes a short header, then
 * writeDataFreqSpec writes the timing block from the first frequency group, then writeMetricSpec
 * writes one record per metric. After the records, writeMetricSpec writes the body size back at
 * offset 0, and writeVarData records transOffset and flips the buffer for reading.
 */
package com.dorrerio.websocket.handler;

import com.dorrerio.tsdb.bufferresponse.dto.common.MessageHeader;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.ResponseData;
import com.dorrerio.tsdb.dto.data.ResponseGraphData;
import com.dorrerio.tsdb.dto.data.ResponseMetricData;
import com.dorrerio.websocket.dto.ErrorDataDto;

public class DBResponseHandler extends ResponseHandler {

  public DBResponseHandler(MessageHeader msgHeader, byte gCtxIndex, int executionTime, ErrorDataDto errorDataDto,
          ResponseData responseData) {
    super(msgHeader, gCtxIndex, executionTime, errorDataDto, responseData);
  }

  /**
   * The writes below must stay in this order, because readers of the frame depend on byte
   * positions.
   */
  @Override
  public void writeVarData() {
    //SampleCount: Its always a 0
    bb.putShort((short) 0);

    //GCtx Id :
    bb.putShort((short) gCtxIndex);

    //PMsg ID: Its always a 0
    bb.putInt(0);

    //Type: always 1
    bb.put((byte) 1);

    writeDataFreqSpec();

    writeMetricSpec();

    // Taken before the flip, so it equals the number of bytes written.
    this.transOffset = this.bb.position();

    // Sets the limit to the bytes written and the position to 0, so the frame is read from its
    // start.
    bb.flip();
  }

  /**
   * Writes a 16-byte block: start seconds, frequency, metric count, sample count, a zero byte and
   * 3 reserved bytes. If a lookup throws, the values read so far are kept and the rest stay at
   * their defaults (start 0, counts 1, frequency unchanged). Counts above 32767 wrap when cast to
   * short.
   */
  public void writeDataFreqSpec() {
    int start_ts = 0;
    short mt_count = 1;
    short sample_count = 1;

    try {
      //Start TS
      start_ts = (int) ((this.responseData.getMFrequency().get(0)).getTsDetail().getSt() / 1000);

      //MT COUNT
      mt_count = (short) (this.responseData.getMFrequency().get(0)).getTsDetail().getMtCount();

      //SAMPLE COUNT
      sample_count = (short) (this.responseData.getMFrequency().get(0)).getTsDetail().getCount();

      //frequency
      frequency = (this.responseData.getMFrequency().get(0)).getTsDetail().getFrequency();
    } catch (Exception e) {
      // The block is still written after a failure, so the frame layout does not shift.
      logger.error("Caught exception in writeDataFreqSpec", e);
    }

    //Start TS in 4 byte
    bb.putInt(start_ts);

    //Frequency in 4 byte
    bb.putInt(frequency);

    //MT Count
    bb.putShort(mt_count);

    //SampleCount
    bb.putShort(sample_count);

    //compreesdFreqs
    bb.put((byte) 0);

    //Reserved byte
    byte[] reserved = new byte[3];
    bb.put(reserved);
  }

  /**
   * Each record holds 24 zero id bytes, type 1, flag 0, the int 60, and a length-prefixed
   * "default". Then come static meta, static name, tags, measure, the gCtx index, a zero delay, 48
   * bytes per sample and a 72-byte summary.
   */
  public void writeMetricSpec() {
    for (int i = 0; i < (this.responseData.getMFrequency().get(0)).getData().size(); i++) {
      ResponseMetricData respMetric = (this.responseData.getMFrequency().get(0)).getData()
              .get(i);

      //GlobalMetricID
      byte[] global_metric_id = new byte[24];
      bb.put(global_metric_id);

      //DataType
      byte data_type = 1;
      bb.put(data_type);

      //FlagsType
      byte flag = 0;
      bb.put(flag);

      //Cyvis Id
      bb.putInt(60);

      //App Name
      String app_name = "default";
      // The length is a single byte, so the name must stay under 128 bytes.
      byte app_name_len = (byte) app_name.length();
      bb.put(app_name_len);
      bb.put(app_name.getBytes());

      //Static Meta
      String s_meta = "Customer>Application";
      // An sMeta of "everything:everything" gives "Customer>Application>everything:everything";
      // its short prefix counts encoded bytes, not characters.
      if (respMetric.getSubject().getTags().get(0).getsMeta() != null
              && !respMetric.getSubject().getTags().get(0).getsMeta().isEmpty()) {
        s_meta += (">" + respMetric.getSubject().getTags().get(0).getsMeta());
      } else {
        s_meta += ">Tier";
      }
      byte[] s_meta_bytes = s_meta.getBytes();
      short s_meta_len = (short) s_meta_bytes.length;
      bb.putShort(s_meta_len);
      bb.put(s_meta_bytes);

      //Static Name
      String s_name = "Default>Default";
      // An sName of "everything:everything" gives "Default>Default>everything:everything".
      if (respMetric.getSubject().getTags().get(0).getsName() != null
              && !respMetric.getSubject().getTags().get(0).getsName().isEmpty()) {
        s_name += (">" + respMetric.getSubject().getTags().get(0).getsName());
      } else {
        s_name += ">CustomTier";
      }

      byte[] s_name_bytes = s_name.getBytes();
      short s_name_len = (short) s_name_bytes.length;
      bb.putShort(s_name_len);
      bb.put(s_name_bytes);

      //Tags
      writeTag();

      //Measure
      writeMeasure(respMetric, i);

      //GCtx Index: it is used to get the trOffset of List
      bb.put(this.gCtxIndex);

      //Metric Delay
      short metric_delay = 0;
      bb.putShort(metric_delay);

      //Var data
      setVarData(respMetric);

      //Summary data
      setSummaryData(respMetric);
    }

    // The total bytes written so far, including the header before writeVarData.
    messageSize = bb.position();

    // The absolute put leaves the position unchanged, and the stored size excludes this 4-byte
    // field, so a 200-byte frame stores 196.
    bb.putInt(0, (messageSize - 4));
    printHeader("writeMetricSpec");
  }

  /**
   * Writes a fixed 72-byte summary (8 doubles, two shorts, one int) that ignores respMetric's
   * values.
   */
  public void setSummaryData(ResponseMetricData respMetric) {
    //Avg
    bb.putDouble(0);
    //Min
    bb.putDouble(0);
    //Max
    bb.putDouble(0);
    //Count
    bb.putDouble(0);
    //SumCount
    bb.putDouble(0);
    //SumSq
    bb.putDouble(0);
    //RawOcc
    bb.putDouble(0);
    //Samples
    bb.putDouble(0);
    //NaN Count
    bb.putShort((short) 1);
    //NorOcc
    bb.putShort((short) 0);
    //Reserved
    bb.putInt(0);
  }

  /**
   * Fills the Mertic var data
   * @param respMetric
   */
  public void setVarData(ResponseMetricData respMetric) {
    fillData(respMetric);
  }

  /**
   * This method fills the varData
   * @param respMetric
   */
  private void fillData(ResponseMetricData respMetric) {
    // Writes 6 doubles per sample in the order avg, min, max, count, sumCount, sumSq. The loop
    // length comes from avg, and the log executor builds all six arrays with that same length.
    for (int j = 0; j < respMetric.getAvg().length; j++) {
      //Avg
      bb.putDouble(respMetric.getAvg()[j]);

      bb.putDouble(respMetric.getMin()[j]);

      bb.putDouble(respMetric.getMax()[j]);

      //Count
      bb.putDouble(respMetric.getCount()[j]);

      //SumCount
      bb.putDouble(respMetric.getSumCount()[j]);

      //SumSq
      bb.putDouble(respMetric.getSumSquare()[j]);
    }
  }

  /**
   * A single zero byte, with no tag entries after it.
   */
  public void writeTag() {
    bb.put((byte) 0);
  }

  /**
   * Writes the byte 3 followed by three length-prefixed key/value pairs (mgType, MGroup, metric),
   * each followed by an int. That int is 0 after mgType and the metric's list index after the
   * other two. Absent values become "NA"; the log executor sets no mgType, so it is always "NA"
   * there.
   */
  public void writeMeasure(ResponseMetricData respMetric, int index) {
    bb.put((byte) 3);

    //mgType
    String mgtString = "mgType";
    String mgString = "MGroup";
    String metricString = "metric";

    //Key length for mgType
    bb.put((byte) mgtString.length());
    bb.put(mgtString.getBytes());

    String mgType = "NA";
    if (respMetric.getMeasure().getMgType() != null && !respMetric.getMeasure().getMgType().isEmpty()) {
      mgType = respMetric.getMeasure().getMgType();
    }

    bb.put((byte) (mgType.length())); //mgType length
    bb.put(mgType.getBytes());

    bb.putInt(0); // Measure idx

    //Key
    bb.put((byte) mgString.length()); //mGroup length
    bb.put(mgString.getBytes());

    //Value
    String mgGroup = "NA";
    if (respMetric.getMeasure().getMg() != null && !respMetric.getMeasure().getMg().isEmpty()) {
      mgGroup = respMetric.getMeasure().getMg();
    }
    bb.put((byte) (mgGroup.length())); //mGroup length
    bb.put(mgGroup.getBytes());
    bb.putInt(index);

    //Key
    bb.put((byte) metricString.length());
    bb.put(metricString.getBytes());

    //Value
    String metric = "NA";
    if (respMetric.getMeasure().getMetric() != null && !respMetric.getMeasure().getMetric().isEmpty()) {
      metric = respMetric.getMeasure().getMetric();
    }
    byte[] metricBytes = metric.getBytes();
    // Prefixed with the encoded byte count, which differs from the character count for non-ASCII
    // names.
    bb.put((byte) (metricBytes.length)); //metric length
    bb.put(metricBytes);
    bb.putInt(index);
  }
}
