/*
 * Static text helpers: splitting delimited lines, with or without quoted fields, finding an
 * option's index, collecting distinct values and joining arrays into comma-separated text.
 * quotedSplitLine picks one quote delimiter, records where it occurs, and alternates between
 * splitting unquoted stretches on the separator and keeping quoted stretches whole; a line with no
 * quotes goes to splitLine instead. Every toCSV overload puts commas between values and newlines
 * between rows, with no trailing separator.
 */
package upo.jcu.str;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;

import upo.jcu.utils.DataConversion;

public class StringUtils
{    
    
    /**
     * A doubled single quote also contains a single quote, so the first entry never changes the
     * answer.
     */
    public static boolean containQuotes(String txt)
    {
        String[] tokenLimit={"''","\"","'"};
        int itlimit=-1;
        for(int i=0;i<tokenLimit.length;++i){
            if(txt.contains(tokenLimit[i])){
                itlimit=i;
                break;
            }
        }
        
        return itlimit!=-1;
    }

    //If tokenSeparator equals null, a quoted line is split only at the quote characters
    public static String[] quotedSplitLine(String line,String tokenSeparator) throws DataFormatException
    {
        // The order matters: doubled single quotes take the two-character delimiter, and a double
        // quote wins over a lone single quote; only the chosen delimiter counts as a quote
        // afterwards.
        String[] tokenLimit={"''","\"","'"};
        int itlimit=-1;
        for(int i=0;i<tokenLimit.length;++i){
            if(line.contains(tokenLimit[i])){
                itlimit=i;
                break;
            }
        }
        
        if(itlimit==-1){
            // With no quote characters the line is split only on the separator, and nothing is
            // quoted; with no separator either, the line is one field.
            return (tokenSeparator==null)? new String[]{line} : splitLine(line,tokenSeparator,"");
        }
        // The delimiter may be two characters long, so every offset past one adds its length.
        int tl=tokenLimit[itlimit].length();
        ArrayList<Integer> idx=new ArrayList<>();
        String[] elements=null;
        // Starting at minus the delimiter length makes the first search begin at offset 0, and
        // each later search starts past the previous match, so matches never overlap.
        int index=-tl;
        do{
        index=line.indexOf(tokenLimit[itlimit],index+tl);
            if(index!=-1){
                idx.add(new Integer(index));
            }
        }while(index!=-1);
        
        boolean nextTokenIsQuoted=false;

        if(idx.size()==0){
            idx.add(0);
            idx.add(line.length()-1);
        }
        else if(idx.size()>0 && idx.get(0)==0){
            nextTokenIsQuoted=true;
        }

        int[] indexes=new int[idx.size()];

        for(int i=0;i<indexes.length;++i){
            indexes[i]=idx.get(i).intValue();
        }
        ArrayList<String> arr=new ArrayList<>(100);
        int cpos=0,cidx=0;
        // The opening quoted field ends at the second delimiter, so such a line needs at least two
        // delimiters or indexes[1] throws ArrayIndexOutOfBoundsException.
        if(indexes[0]==0 && nextTokenIsQuoted){
            arr.add(line.substring(tl,indexes[1]).trim());
            cpos=indexes[1]+tl;
            cidx=2;
            nextTokenIsQuoted=false;
        }
        else if(indexes[0]==0 && !nextTokenIsQuoted){
            cpos=0;
            cidx=1;
        }
        // Each delimiter ends a stretch: an unquoted stretch is split on the separator with blank
        // pieces dropped, and the next one, read after its opening delimiter, is kept whole.
        // Example with ",": a,"b,c",d has delimiters at 2 and 6, giving a, then b,c.
        for(;cidx<indexes.length;++cidx){
            // With a null separator every stretch goes to the else branch and is read as quoted
            // text.
            if(!nextTokenIsQuoted && tokenSeparator!=null){
                String subline=line.substring(cpos,indexes[cidx]).trim();
                String[] tokens=subline.split(Pattern.quote(tokenSeparator));
                for(int i=0;i<tokens.length;++i){
                    if(!tokens[i].trim().isEmpty()){
                        arr.add(tokens[i].trim());
                    }
                }
                nextTokenIsQuoted=!nextTokenIsQuoted;
                cpos=indexes[cidx];
            }
            else{
                arr.add(line.substring(cpos+tl,indexes[cidx]).trim());
                cpos=indexes[cidx]+tl;
                nextTokenIsQuoted=false;
            }
        }

        // cidx now equals the delimiter count, and a tail exists only if text follows the last
        // delimiter; with an even count and a separator it is split like other unquoted stretches
        // (",d" gives d), otherwise it becomes one field without the line's last character.
        int lpos=indexes[indexes.length-1];
        if(lpos+tl<line.length()){
            if(cidx%2==0 && tokenSeparator!=null){
                String subline=line.substring(lpos+tl,line.length()).trim();
                String[] tokens=subline.split(Pattern.quote(tokenSeparator));
                for(int i=0;i<tokens.length;++i){
                    if(!tokens[i].trim().isEmpty()){
                        arr.add(tokens[i].trim());
                    }
                }
            }
            else{
                arr.add(line.substring(lpos+tl, line.length()-1).trim());
            }
        }
        
        elements=new String[arr.size()];
        for(int i=0;i<elements.length;++i){
            elements[i]=arr.get(i);
        }
        
        return elements;
    }

    /**
     * Zero or a negative n gives an empty string.
     */
    public static String numberOfTabs(int n)
    {
        String txt="";

        for(int i=0;i<n;++i){
            txt+="\t";
        }

        return txt;
    }

    /**
     * Returns the index of the first element equal to opt, or -1 when none matches or opts is
     * empty.
     */
    public static int position(String opt,String[] opts)
    {
        boolean optionFound=false;
        int idx=0;

        while(idx<opts.length && !optionFound){
            if(opt.equals(opts[idx])){
                optionFound=true;
            }
            else{
                ++idx;
            }
        }

        if(!optionFound) idx=-1;

        return idx;
    }

    /**
     * The first element is added before the loop, so an empty array throws
     * ArrayIndexOutOfBoundsException. Each distinct value appears once, in the set's iteration
     * order, not the input's.
     */
    public static String[] differentValues(String[] array)
    {
        Set<String> set=new HashSet<>();
        set.add(array[0]);

        int i=1;

        while(i<array.length){
            if(!set.contains(array[i])){
                set.add(array[i]);
            }
            ++i;
        }

        String[] values=new String[set.size()];
        Iterator<String> it=set.iterator();
        int idx=0;
        while(it.hasNext()){
            values[idx++]=it.next();
        }
        
        return values;
    }

    
    /**
     * An empty list gives an empty array.
     */
    public static String[] differentValues(List<String> array)
    {
        Set<String> set=new HashSet<>();
        
        for(String element: array){
            if(!set.contains(element)){
                set.add(element);
            }            
        }

        String[] values=new String[set.size()];
        Iterator<String> it=set.iterator();
        int idx=0;
        while(it.hasNext()){
            values[idx++]=it.next();
        }

        return values;
    }

    /**
     * The set answers membership while the list keeps first-occurrence order: {b, a, b, c} gives
     * {b, a, c}. An empty array throws ArrayIndexOutOfBoundsException.
     */
    public static String[] differentValuesInOrder(String[] array)
    {
        Set<String> set=new HashSet<>();
        List<String> lst=new ArrayList<>();
        set.add(array[0]);
        lst.add(array[0]);

        int i=1;

        while(i<array.length){
            if(!set.contains(array[i])){
                set.add(array[i]);
                lst.add(array[i]);
            }
            ++i;
        }

        String[] values=new String[set.size()];
        values=lst.toArray(values);
        return values;
    }
    
    public static String[] splitLine(String line,String tokenSeparator,String tokenLimit) throws DataFormatException
    {
        int length=line.length();
        
        List<String> elements=new ArrayList<>();
        
        // A quoted field starts at a tokenLimit match and ends at the next one, with both marks
        // removed; a plain field runs to the next separator or the line's end.
        int i=0;
        while(i<length){
            // an empty tokenLimit means that no element is quoted
            if(!tokenLimit.isEmpty() && line.startsWith(tokenLimit, i)){
                // With no closing mark, indexOf gives -1 and substring throws
                // StringIndexOutOfBoundsException. Resuming at itl+2 skips the closing mark and
                // one more character, the separator when the limit is one character long.
                int itl=line.indexOf(tokenLimit, i+1);
                
                String elem;
                elem=line.substring(i+1, itl);
                
                elements.add(elem);
                i=itl+2;
            }
            else{
                int itl=line.indexOf(tokenSeparator, i);
                
                itl=(itl==-1)? length:itl;
                
                String elem=line.substring(i,itl);
                
                elements.add(elem);
                // Stepping one character past the separator makes two adjacent separators give an
                // empty field: a,,b gives a, empty, b.
                i=itl+1;
            }
            // This keeps the empty last field of a line ending in a separator: a,b, gives a, b and
            // an empty string. An empty line gives an empty array.
            if(i==length && line.indexOf(tokenSeparator,length-1)==length-1){
                elements.add("");
            }
        }
        
        String[] array=new String[elements.size()];
        
        array=elements.toArray(array);
                
        return array;
    }
    
    /**
     * An empty array makes rlast -1 and throws ArrayIndexOutOfBoundsException.
     */
    public static String toCSV(double[] array)
    {       
        StringBuilder sb=new StringBuilder("");
        
        int rlast=array.length-1;
        for(int r=0;r<rlast;++r){            
            sb.append(array[r]+",");
        }
        
        sb.append(array[rlast]);
        
        return sb.toString();
    }
    
    public static String toCSV(int[] array)
    {
        StringBuilder sb=new StringBuilder("");
        
        int rlast=array.length-1;
        for(int r=0;r<rlast;++r){            
            sb.append(array[r]+",");
        }
        
        sb.append(array[rlast]);
        
        return sb.toString();
    }
    
    /**
     * Strings are written with no quoting added, and a null element is written as null.
     */
    public static String toCSV(String[] array)
    {
        StringBuilder sb=new StringBuilder("");
        
        int rlast=array.length-1;
        for(int r=0;r<rlast;++r){            
            sb.append(array[r]+",");
        }
        
        sb.append(array[rlast]);
        
        return sb.toString();
    }
    
    /**
     * Each row uses its own length, so ragged rows are kept; an empty matrix or empty row throws
     * ArrayIndexOutOfBoundsException. Example: {{1,2},{3}} gives 1.0,2.0, a newline, then 3.0.
     */
    public static String toCSV(double[][] array)
    {         
        StringBuilder sb=new StringBuilder("");
                
        int rlast=array.length-1;
        for(int r=0;r<rlast;++r){           
            int clast=array[r].length-1;
            for(int c=0;c<clast;++c){
                sb.append(array[r][c]+",");
            }
            sb.append(array[r][clast] + "\n");
        }
        
        // The last row is written outside the loop so no newline follows it.
        int clast=array[rlast].length-1;
        for(int c=0;c<clast;++c){
            sb.append(array[rlast][c]+",");
        }
        
        sb.append(array[rlast][clast]);
        
        return sb.toString();
    }
    
    /**
     * Same layout as toCSV(double[][]), but each value goes through DataConversion.toString with
     * ndec, and whatever that call throws propagates.
     */
    public static String toCSV(double[][] array,int ndec) throws Exception
    {         
        StringBuilder sb=new StringBuilder("");
                
        int rlast=array.length-1;
        for(int r=0;r<rlast;++r){           
            int clast=array[r].length-1;
            for(int c=0;c<clast;++c){
                sb.append(DataConversion.toString(array[r][c],ndec)).append(",");
            }
            sb.append(DataConversion.toString(array[r][clast],ndec)).append("\n");
        }
        int clast=array[rlast].length-1;
        for(int c=0;c<clast;++c){
            sb.append(DataConversion.toString(array[rlast][c],ndec)).append(",");
        }
        
        sb.append(DataConversion.toString(array[rlast][clast],ndec));
        
        return sb.toString();
    }
    
    public static String toCSV(int[][] array)
    {
        StringBuilder sb=new StringBuilder("");
        
        int rlast=array.length-1;
        for(int r=0;r<rlast;++r){           
            int clast=array[r].length-1;
            for(int c=0;c<clast;++c){
                sb.append(array[r][c]+",");
            }
            sb.append(array[r][clast] + "\n");
        }
        
        int clast=array[rlast].length-1;
        for(int c=0;c<clast;++c){
            sb.append(array[rlast][c]+",");
        }
        
        sb.append(array[rlast][clast]);
        
        return sb.toString();
    }
    
    public static String toCSV(String[][] array)
    {
        StringBuilder sb=new StringBuilder("");
                
        int rlast=array.length-1;
        for(int r=0;r<rlast;++r){           
            int clast=array[r].length-1;
            for(int c=0;c<clast;++c){
                sb.append(array[r][c]+",");
            }
            sb.append(array[r][clast] + "\n");
        }
        
        int clast=array[rlast].length-1;
        for(int c=0;c<clast;++c){
            sb.append(array[rlast][c]+",");
        }
        
        sb.append(array[rlast][clast]);
        
        return sb.toString();
    }
    
    /**
     * The header becomes a first line ending in a newline, then the rows follow as in
     * toCSV(String[][]); header length is not checked against row lengths, and an empty header
     * throws ArrayIndexOutOfBoundsException.
     */
    public static String toCSV(String[] header,String[][] array)
    {
        StringBuilder sb=new StringBuilder("");
        
        int hlast=header.length-1;
        for(int r=0;r<hlast;++r){
            sb.append(header[r]+",");
        }
        
        sb.append(header[hlast]+"\n");
        int rlast=array.length-1;
        for(int r=0;r<rlast;++r){           
            int clast=array[r].length-1;
            for(int c=0;c<clast;++c){
                sb.append(array[r][c]+",");
            }
            sb.append(array[r][clast] + "\n");
        }
        
        int clast=array[rlast].length-1;
        for(int c=0;c<clast;++c){
            sb.append(array[rlast][c]+",");
        }
        
        sb.append(array[rlast][clast]);
        
        return sb.toString();
    }    
}
