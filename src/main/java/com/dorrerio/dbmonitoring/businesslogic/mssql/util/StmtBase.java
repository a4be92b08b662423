/*
 * Shared base for plan statement nodes, holding the attributes the parser fills from StmtCond and
 * StmtSimple tags plus display label, data and icon name. Subclasses set type to a ConstIfc code
 * that the cost pass uses to choose how to handle the node.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.util;

class StmtBase implements ConstIfc {
    protected String label;
    protected String data;
    /**
     * Set by subclasses and compared with ConstIfc.STMT_SIMPLE and STMT_COND during the cost pass.
     */
    protected short type;
    protected String statementType;
    protected long statementId;
    protected long statementCompId;
    protected String statementText;
    /**
     * Icon file name; the parser sets condition.png or statements.png.
     */
    private String imgName;
    
    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getLabel() {
        return label;
    }

    public String getData() {
        return data;
    }
    
    public long getStatementId() {
        return statementId;
    }
    
    public long getStatementCompId() {
        return statementCompId;
    }

    public String getStatementType() {
        return statementType;
    }

    public void setStatementId(long statementId) {
        this.statementId = statementId;
    }

    public void setStatementCompId(long statementCompId) {
        this.statementCompId = statementCompId;
    }

    public void setStatementType(String statementType) {
        this.statementType = statementType;
    }
    
    public void setStatementText(String statementText) {
        this.statementText = statementText;
    }

    public short getType() {
        return type;
    }

    public void setType(short type) {
        this.type = type;
    }

    @Override
    public String toString() {

        // The base description uses a fixed cost of 0.0 and a blank hash and subtree cost, because
        // those values exist only in subclasses.
        StringBuffer descr = new StringBuffer();
        descr.append(label).append("(").append("cost:").append(0.0).append(",").append("Query Hash:").append("").append(",").append("Statement ID:").append(statementId).append(",").append("Statement Subtree Cost:").append("").append(",").append("Statement Text:").append(statementText).append(",").append("Statement Type:").append(statementType);

        return descr.toString();
    }
    
}
