/*
 * Wraps a heap ByteBuffer that grows on demand, so relative writes never overflow; writes default
 * to little-endian. Each relative put first calls ensureCapacity, which copies the bytes written
 * so far into a larger buffer. Callers then flip and read through getBuffer or asReadOnlyBuffer.
 * Growth replaces the inner buffer, so a reference taken from getBuffer before a later put can
 * point at the old buffer.
 */
package com.dorrerio.websocket;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ExpandableByteBuffer {

    private ByteBuffer buffer;

    public ExpandableByteBuffer(int initialCapacity) {
        this.buffer = ByteBuffer.allocate(initialCapacity);
        this.buffer.order(ByteOrder.LITTLE_ENDIAN);
    }

    private void ensureCapacity(int additionalBytes) {
        if (buffer.remaining() < additionalBytes) {
            // Grows to at least double the capacity, or further if that is still too small:
            // capacity 16 needing 20 more bytes gives max(32, 36) = 36.
            int newCapacity = Math.max(buffer.capacity() * 2, buffer.capacity() + additionalBytes);
            ByteBuffer newBuffer = ByteBuffer.allocate(newCapacity);
            newBuffer.order(buffer.order());
            // Flip limits the copy to the bytes written so far; after the put, newBuffer's
            // position sits just past them, so writing resumes where it left off.
            buffer.flip();
            newBuffer.put(buffer);
            buffer = newBuffer;
        }
    }

    public void put(byte b) {
        ensureCapacity(1);
        buffer.put(b);
    }

    public void put(byte[] bytes) {
        ensureCapacity(bytes.length);
        buffer.put(bytes);
    }

    public void putInt(int value) {
        ensureCapacity(4);
        buffer.putInt(value);
    }

    /**
     * Absolute write with no growth check: index + 4 must already lie within the current capacity.
     */
    public void putInt(int index, int value) {
        buffer.putInt(index, value);
    }

    public void putLong(long value) {
        ensureCapacity(8);
        buffer.putLong(value);
    }

    public ByteBuffer getBuffer() {
        return buffer;
    }

    public void flip() {
        buffer.flip();
    }

    public int position() {
        return buffer.position();
    }

    public int capacity() {
        return buffer.capacity();
    }

    public void putShort(short opcode) {
        ensureCapacity(2);
        buffer.putShort(opcode);
    }

    public void setPosition(int position) {
        buffer.position(position);
    }

    public ByteBuffer asReadOnlyBuffer() {
        return buffer.asReadOnlyBuffer();
    }

    public void order(ByteOrder order) {
        buffer.order(order);
    }

    public void putDouble(double value) {
        ensureCapacity(8);
        buffer.putDouble(value);
    }
}
