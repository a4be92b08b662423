/*
 * Holds six transaction counters: failure, completed and success, once for all transactions and
 * once for the selected ones. All start at 0 and are compared by value.
 */
package com.dorrerio.web.transaction.dto;

public class ChartDDRDTO {

    private double allTxFailure = 0;    //total tx failure
    private double allTxCompleted = 0;  //total tx completed -> all tx
    private double allTxSuccess = 0;    //total tx success

    private double selTxFailure = 0;    //selected tx failure
    private double selTxCompleted = 0;  //selected tx completed
    private double selTxSuccess = 0;    //selected tx success

    public double getAllTxFailure() {
        return allTxFailure;
    }

    public void setAllTxFailure(double allTxFailure) {
        this.allTxFailure = allTxFailure;
    }

    public double getAllTxCompleted() {
        return allTxCompleted;
    }

    public void setAllTxCompleted(double allTxCompleted) {
        this.allTxCompleted = allTxCompleted;
    }

    public double getAllTxSuccess() {
        return allTxSuccess;
    }

    public void setAllTxSuccess(double allTxSuccess) {
        this.allTxSuccess = allTxSuccess;
    }

    public double getSelTxFailure() {
        return selTxFailure;
    }

    public void setSelTxFailure(double selTxFailure) {
        this.selTxFailure = selTxFailure;
    }

    public double getSelTxCompleted() {
        return selTxCompleted;
    }

    public void setSelTxCompleted(double selTxCompleted) {
        this.selTxCompleted = selTxCompleted;
    }

    public double getSelTxSuccess() {
        return selTxSuccess;
    }

    public void setSelTxSuccess(double selTxSuccess) {
        this.selTxSuccess = selTxSuccess;
    }

    /**
     * Each double is reduced to an int by XOR-ing the high and low halves of its 64-bit pattern,
     * then mixed with factor 29 from seed 3. For an object whose fields are all 0.0, every term is
     * 0, so the result is 3 × 29^6 = 1784469963.
     */
    @Override
    public int hashCode() {
        int hash = 3;
        hash = 29 * hash + (int) (Double.doubleToLongBits(this.allTxFailure) ^ (Double.doubleToLongBits(this.allTxFailure) >>> 32));
        hash = 29 * hash + (int) (Double.doubleToLongBits(this.allTxCompleted) ^ (Double.doubleToLongBits(this.allTxCompleted) >>> 32));
        hash = 29 * hash + (int) (Double.doubleToLongBits(this.allTxSuccess) ^ (Double.doubleToLongBits(this.allTxSuccess) >>> 32));
        hash = 29 * hash + (int) (Double.doubleToLongBits(this.selTxFailure) ^ (Double.doubleToLongBits(this.selTxFailure) >>> 32));
        hash = 29 * hash + (int) (Double.doubleToLongBits(this.selTxCompleted) ^ (Double.doubleToLongBits(this.selTxCompleted) >>> 32));
        hash = 29 * hash + (int) (Double.doubleToLongBits(this.selTxSuccess) ^ (Double.doubleToLongBits(this.selTxSuccess) >>> 32));
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ChartDDRDTO other = (ChartDDRDTO) obj;
        // Bit patterns are compared instead of using ==, so NaN equals NaN and 0.0 differs from
        // -0.0, which keeps equals consistent with hashCode.
        if (Double.doubleToLongBits(this.allTxFailure) != Double.doubleToLongBits(other.allTxFailure)) {
            return false;
        }
        if (Double.doubleToLongBits(this.allTxCompleted) != Double.doubleToLongBits(other.allTxCompleted)) {
            return false;
        }
        if (Double.doubleToLongBits(this.allTxSuccess) != Double.doubleToLongBits(other.allTxSuccess)) {
            return false;
        }
        if (Double.doubleToLongBits(this.selTxFailure) != Double.doubleToLongBits(other.selTxFailure)) {
            return false;
        }
        if (Double.doubleToLongBits(this.selTxCompleted) != Double.doubleToLongBits(other.selTxCompleted)) {
            return false;
        }
        if (Double.doubleToLongBits(this.selTxSuccess) != Double.doubleToLongBits(other.selTxSuccess)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // The label printed is ChartDDRInfo, not the class name, so searches of the logs must use
        // that text.
        return "ChartDDRInfo{" + "allTxFailure=" + allTxFailure + ", allTxCompleted=" + allTxCompleted + ", allTxSuccess=" + allTxSuccess + ", selTxFailure=" + selTxFailure + ", selTxCompleted=" + selTxCompleted + ", selTxSuccess=" + selTxSuccess + '}';
    }
    
    
}
