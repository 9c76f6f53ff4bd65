/*
 * Mutable bean for one product entry: IDs, a description, an LTU count starting at 0, and flags
 * for a fixed LTU count and for selection. Every value is kept as set, with no checks.
 */
package com.hp.ov.lic.data;

public class Product {

    String strProductID;
    String strProductNumber;
    String strProductDescription;
    int  intLTU = 0;
    boolean isFixedLTU = false;
    boolean isSelected = false;

    /** Creates a new instance of Product */
    public Product() {
    }
        
    public String getProductID() {
        return strProductID;
    }
    
    public void setProductID(String s) {
        strProductID = s;
    }
    
    public String getProductNumber() {
        return strProductNumber;
    }
    
    public void setProductNumber(String s) {
        strProductNumber = s;
    }
    
    
    public String getProductDescription() {
        return strProductDescription;
    }
    
    public void setProductDescription(String s) {
        strProductDescription = s;
    }

    public int getLTU() {
        return intLTU;
    }
    
    public void setLTU(int i) {
        intLTU = i;
    }
    
    public void setFixedLTU(boolean b) {
        isFixedLTU = b;
    }
    
    public boolean getFixedLTU() 
    {
        return isFixedLTU;
    }
    
    public void setSelected(boolean b) {
        isSelected = b;
    }
    
    public boolean getSelected() {
        return isSelected;
    }

    /**
     * Joins the six fields with commas, for example "P1,N1,Desc,5,false,true"; unset strings print
     * as "null".
     */
    public String toString() { 
        return (strProductID+","+strProductNumber+","+strProductDescription+","+
                                intLTU+","+isFixedLTU+","+ isSelected);
    }

}
