/*
 * Evaluates a sequence from a parsed formula, either explicitly from n or recursively from earlier
 * terms. compute stores the initial values and index range, validates them in check, and then
 * evaluates the formula once per index. Before each evaluation it writes the index into the "n"
 * variable and, in the recursive case, each earlier term into its "a(n-k)" variable in the shared
 * variables table. A positive depth makes the sequence recursive.
 */
package uibk.mtk.math;

import java.util.Hashtable;
import java.util.Vector;

import uibk.mtk.lang.ComputationException;
import uibk.mtk.lang.InputException;
import uibk.mtk.lang.Messages;
import uibk.mtk.parser.realparser.Expr;
import uibk.mtk.parser.realparser.Variable;

public class Sequence {
    /**
     * Maps names to the Variable objects the formula reads; compute writes into them, so their
     * values change with each evaluation.
     */
    Hashtable variables = new Hashtable();
    private double [] initial;
    Expr formula;
    int startindex, endindex;
    int maxlengthsequence = 1000;
    public static final int RECURSIVE = 0;
    public static final int EXPLICIT = 1;
    /**
     * Offsets k, stored as Integers, of the earlier terms a(n-k) that the formula reads.
     */
    private Vector rekindices;
    /**
     * Number of initial values a recursive sequence needs; zero or less means explicit.
     */
    private int sequencedepth;

    static final String BUNDLE_NAME = "uibk.mtk.math.messages";
    public Sequence(Hashtable variables, Expr formula, Vector rekindices, int depth){
        this.variables = variables;
        this.formula = formula;
        sequencedepth=depth;
        this.rekindices = rekindices;
    }

    public void setMaxSequenceLength(int maxlength){
        maxlengthsequence = maxlength;
    }

    public void setInitialValues(double [] initialvalues){
        initial=initialvalues;
    }

    public int getStartIndex(){
        return startindex;
    }

    public int getEndIndex(){
        return endindex;
    }

    private void check() throws Exception {
        if(variables == null || formula == null) throw new InputException(Messages.getString(BUNDLE_NAME, "Sequence.0"));
        if(endindex<0) throw new InputException(Messages.getString(BUNDLE_NAME, "Sequence.1"));
        if(startindex<0) throw new InputException(Messages.getString(BUNDLE_NAME, "Sequence.2"));
        if(endindex<startindex) throw new Exception(Messages.getString(BUNDLE_NAME, "Sequence.3"));
        // A recursive sequence needs exactly sequencedepth initial values, and an explicit one
        // must have none.
        if(getType()==RECURSIVE){

            if(initial==null) throw new InputException(Messages.getString(BUNDLE_NAME, "Sequence.4"));
            if(initial.length<sequencedepth) throw new InputException(Messages.getString(BUNDLE_NAME, "Sequence.5")+String.valueOf(sequencedepth)+
                    Messages.getString(BUNDLE_NAME, "Sequence.6"));
            if(initial.length>sequencedepth){
                if(sequencedepth>1) throw new InputException(Messages.getString(BUNDLE_NAME, "Sequence.7")+String.valueOf(sequencedepth)+
                        Messages.getString(BUNDLE_NAME, "Sequence.8"));
                else throw new InputException((Messages.getString(BUNDLE_NAME, "Sequence.9")));
            }
        }
        else {
            if(initial!=null) throw new InputException(Messages.getString(BUNDLE_NAME, "Sequence.10"));
        }
    }

    public String getFormula(){
        return formula.toString();
    }

    public double[] compute(double [] initials, int startindex, int endindex) throws Exception {

        // Replaces any values given earlier through setInitialValues.
        initial = initials;
        this.startindex = startindex;
        this.endindex = endindex;

        check();

        double sequence[] = null, vals[];
        int i, pos;
        String varName;

        if(sequencedepth>0){
            if(endindex>maxlengthsequence) throw new Exception(Messages.getString(BUNDLE_NAME, "Sequence.11")+maxlengthsequence);
            // When the range ends inside the initial values, those values are returned directly,
            // starting at index 0.
            if(endindex<sequencedepth){
                sequence= new double[endindex+1];
                for(i=0;i<endindex+1;i++)       sequence[i] = initial[i];
                return sequence;
            }
            // Terms are built from index 0 so every a(n-k) is available. Example: depth 2, offsets
            // 1 and 2, formula a(n-1)+a(n-2), initial {1,1} and endindex 5 give 1,1,2,3,5,8;
            // startindex 2 then returns 2,3,5,8.
            pos=sequencedepth;
            sequence = new double[(endindex+1)];
            for(i=0;i<pos;i++)  sequence[i]=initial[i];
            for(;pos<(endindex+1);pos++){

                ((Variable) variables.get("n")).setValue(pos);

                for(i=0;i<rekindices.size();i++){

                    varName="a(n-"+String.valueOf(rekindices.elementAt(i))+")";
                    Variable v;
                    v = (Variable) variables.get(varName);

                    Integer k = (Integer) rekindices.elementAt(i);
                    // Reads the term k places back; this index exists only while k does not exceed
                    // pos.
                    double a = sequence[pos-k.intValue()];
                    v.setValue(a);
                }
                sequence[pos] = formula.value();

            }
        }

        else{
            if(endindex-startindex>maxlengthsequence) throw new Exception(Messages.getString(BUNDLE_NAME, "Sequence.15")+maxlengthsequence);

            // The explicit result is indexed from 0, so element pos holds the term for n = pos +
            // startindex.
            sequence = new double[(endindex-startindex)+1];
            for(pos=0;pos<(endindex-startindex+1);pos++){
                ((Variable) variables.get("n")).setValue(pos+startindex);
                sequence[pos] = formula.value();
            }


        }

        // Any infinite or NaN term makes the whole computation fail instead of returning the
        // finite terms.
        for(i=0;i<sequence.length;i++){
            if(Double.isInfinite(sequence[i])) throw new ComputationException(Messages.getString(BUNDLE_NAME, "Sequence.17")+Messages.getString(BUNDLE_NAME, "Sequence.18"));
            if(Double.isNaN(sequence[i])) throw new ComputationException(Messages.getString(BUNDLE_NAME, "Sequence.19"));
        }

        // The recursive array starts at index 0, so only the requested range is copied out.
        if(sequencedepth>0){
            vals = new double[(endindex-startindex)+1];
            for(i=startindex;i<=endindex;i++)   vals[i-startindex]=sequence[i];
            return vals;
        }
        else
            return  sequence;

    }

    public int getType(){
        if(sequencedepth>0) return RECURSIVE;
        else return EXPLICIT;
    }
}
