/*
 * Holds a fixed, static catalogue of example matrices, keyed by display name. Each matrix is
 * stored as parallel numerator and denominator arrays, so entry (i,j) is zae_A[i][j]/nen_A[i][j];
 * all shown denominators are 1. The TreeMap hands names out in sorted order, so the blank " "
 * entry with null arrays comes first, because a space sorts before digits and letters.
 */
package uibk.applets.choleskyAlgorithmus;

import java.util.TreeMap;

public class ExampleData {

    /**
     * Value (i,j) is zae_A[i][j]/nen_A[i][j], and both arrays must have the same shape.
     */
    public static class DataSet {
        public int[][] zae_A, nen_A;
        public int[][] zae_b, nen_b;
        String name;
    }

    /**
     * A name that is added twice would replace the earlier set.
     */
    private final static TreeMap<String, DataSet> allsets = new TreeMap<String, DataSet>();
    static {
        DataSet set = new DataSet();
        set.zae_A = null;
        set.nen_A = null;
        set.zae_b = null;
        set.nen_b = null;
        // Blank placeholder; PanelExampleData returns at once when zae_A is null.
        set.name = " ";
        allsets.put(set.name, set);

        set = new DataSet();
        // Singular because rows two and three are equal ({2,2,2}).
        set.zae_A = new int[][] {{4, 2, 2},{2, 2,2},{2,2,2}};
        set.nen_A = new int[][] {{1, 1, 1},{1, 1,1},{1,1,1}};
        set.name = "3x3 singul\u00e4r";
        allsets.put(set.name, set);

        set = new DataSet();
        set.zae_A = new int[][] {{4, 2, 1},{2, 6,3},{1,3,4}};
        set.nen_A = new int[][] {{1, 1, 1},{1, 1,1},{1,1,1}};
        set.name = "3x3 positiv definit";
        allsets.put(set.name, set);

        set = new DataSet();
        set.zae_A = new int[][] {{4, 6, -2},{6, 10,1},{-2,1,22}};
        set.nen_A = new int[][] {{1, 1, 1},{1, 1,1},{1,1,1}};
        set.name = "Bsp. 1, 3x3 positiv definit?";
        allsets.put(set.name, set);
        
        set = new DataSet();
        set.zae_A = new int[][] {{4, 6, -2},{6, 7,1},{-2,1,22}};
        set.nen_A = new int[][] {{1, 1, 1},{1, 1,1},{1,1,1}};
        set.name = "Bsp. 2, 3x3 positiv definit?";
        allsets.put(set.name, set);


        set = new DataSet();
        set.zae_A = new int[][] {{8, 2, 4, 3,-4},{2, 6,2,3, 5},{4,2,20,2,-2},{3,3,2,20,5},{-4,5,-2,5,200}};
        set.nen_A = new int[][] {{1, 1, 1, 1,1},{1, 1,1,1, 1},{1,1,1,1,1},{1,1,1,1,1},{1,1,1,1,1}};
        set.name = "5x5 l\u00f6sbar";
        allsets.put(set.name, set);

        set = new DataSet();
        // Traced through the displayed algorithm: C(1,1)=1, C(2,1)=4, then H(2,2)=1-4*4=-15, which
        // is <= 0, so the error branch is hit at k=2.
        set.zae_A = new int[][] {{1, 4, 2},{4, 1,-2},{2,-2,4}};
        set.nen_A = new int[][] {{1, 1, 1},{1, 1,1},{1,1,1}};
        set.name = "3x3 nicht positiv definit";
        allsets.put(set.name, set);
    }


    /**
     * Gives a new array of the keys in sorted order.
     */
    public static String[] getAllSetNames() {
        return allsets.keySet().toArray(new String[0]);
    }

    /**
     * Returns null for an unknown name.
     */
    public static DataSet getByName(String name) {
        return allsets.get(name);
    }


    private ExampleData() {
    }

}
