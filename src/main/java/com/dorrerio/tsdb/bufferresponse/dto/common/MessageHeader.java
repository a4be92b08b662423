package com.dorrerio.tsdb.bufferresponse.dto.common;

/**
 * Header of a binary message on the data socket, in wire order.
 */
public class MessageHeader {
	private int messageSize;
	private short opcode;
	private byte version;
	private byte flags;
	private long corelationId;
	private short offLineFileCount;
	private int tr;
	private short flags2;
	private int txNameOffset;

	public int getMessageSize() {
		return messageSize;
	}

	public void setMessageSize(int messageSize) {
		this.messageSize = messageSize;
	}

	public short getOpcode() {
		return opcode;
	}

	public void setOpcode(short opcode) {
		this.opcode = opcode;
	}

	public byte getVersion() {
		return version;
	}

	public void setVersion(byte version) {
		this.version = version;
	}

	public byte getFlags() {
		return flags;
	}

	public void setFlags(byte flags) {
		this.flags = flags;
	}

	public long getCorelationId() {
		return corelationId;
	}

	public void setCorelationId(long corelationId) {
		this.corelationId = corelationId;
	}

	public short getOffLineFileCount() {
		return offLineFileCount;
	}

	public void setOffLineFileCount(short offLineFileCount) {
		this.offLineFileCount = offLineFileCount;
	}

	public int getTr() {
		return tr;
	}

	public void setTr(int tr) {
		this.tr = tr;
	}

	public short getFlags2() {
		return flags2;
	}

	public void setFlags2(short flags2) {
		this.flags2 = flags2;
	}

	public int getTxNameOffset() {
		return txNameOffset;
	}

	public void setTxNameOffset(int txNameOffset) {
		this.txNameOffset = txNameOffset;
	}
}
