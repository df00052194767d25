/*
 * Converts between tab-separated key/value text files and serialized HashMap files, or opens the
 * SOOFrame window when main gets no arguments. Without the "-reverse" flag, each argument is read
 * into a HashMap of String to String. If the file's name contains ".csv", the map is serialized to
 * a matching .bin file and the text file is rewritten with its keys sorted. With "-reverse" first,
 * each later argument is deserialized as a HashMap and, if its name contains ".bin", written out
 * as a .txt file. I/O and class-resolution errors are printed per file, and the loop moves on to
 * the next argument.
 */
package zero.soo;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

public class SerialObjectOutput {
	
	/**
	 * Field initializers run before this body, so packFrame is already false here and the frame
	 * keeps its preset 512 by 480 size.
	 */
	public SerialObjectOutput(){
	    SOOFrame frame = new SOOFrame();
	    //Validate frames that have preset sizes
	    //Pack frames that have useful preferred size info, e.g. from their layout
	    if (packFrame) {
	      frame.pack();
	    }
	    else {
	      frame.validate();
	    }
	    frame.setVisible(true);
	}
	
	boolean packFrame = false;

    public static void main(String args[]) {

    	    	
  		if(args.length == 0){
  			new SerialObjectOutput();
  		}else if(args[0].equals("-reverse")){
  			
  			// Starts at 1 to skip the "-reverse" flag itself.
  			for(int i=1; i<args.length; i++){
  				try{
  					FileInputStream fin = new FileInputStream(args[i]);
  					// fin is closed even if the stream header or the object cannot be read.
  					HashMap map;
  					try{
  						ObjectInputStream in = new ObjectInputStream(fin){
  							protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
  								String name = desc.getName();
  								// Only the HashMap and String classes may be resolved. Any other
  								// class name in the stream raises InvalidClassException, an
  								// IOException, so that file's message is printed and the loop goes
  								// on.
  								if(!name.equals(HashMap.class.getName()) && !name.equals(String.class.getName())){
  									throw new InvalidClassException(name, "unexpected class in stream");
  								}
  								return super.resolveClass(desc);
  							}
  						};
  						map = (HashMap)in.readObject();
  					}finally{
  						fin.close();
  					}
  					
  					// The output name is the part before the last ".bin". For example, "a.bin"
  					// becomes "a.txt". Files without ".bin" in their name are read but produce no
  					// output.
  					if(args[i].indexOf(".bin") != -1){
  						String textPath = args[i].substring(0, args[i].lastIndexOf(".bin")) + ".txt";
  						File file = new File(textPath);
  						FileOutputStream fo = new FileOutputStream(file);
  						OutputStreamWriter writer = new OutputStreamWriter(fo);
  						BufferedWriter wrApp = new BufferedWriter(writer);
  						// Keys come out in HashMap iteration order, not sorted as in the forward
  						// branch's rewrite.
  						Iterator it = map.keySet().iterator();
  						while(it.hasNext()){
  							String key = (String)it.next();
  							String value = (String)map.get(key);
  							
  							wrApp.write(key + "\t" + value);
  							wrApp.newLine();//これがないと改行されない
  						}
  						
  						wrApp.flush();
  						wrApp.close();
  						writer.close();
  						fo.close();
  					}					
  					
  				}catch (FileNotFoundException e) {
  						System.out.println(e.getMessage());
  				}catch (IOException e) {
  					System.out.println(e.getMessage());
  				}catch(ClassNotFoundException e){
  					System.out.println(e.getMessage());
  				}
  			}
  		}else{

  			for(int i=0; i<args.length; i++){
  				try{
  					//１ あらかじめhashmapにつめこんでおく
  					HashMap map = new HashMap();
  					File file = new File(args[i]);
  					FileReader fReader = new FileReader(file);
  					BufferedReader resRead = new BufferedReader(fReader);
  					String line;
  					while( (line = resRead.readLine()) != null ){
  						// Traced cases: "k\tv" gives key k with value v; "k" or "k\t" gives value
  						// "" because split drops trailing empty strings; "a\tb\tc" also gives "";
  						// a lone tab splits to an empty array and is skipped. A later duplicate
  						// key overwrites the earlier one.
  						String[] keyAndValue = line.split("\t");
  						
  						if(keyAndValue.length > 0){
  							if(keyAndValue.length == 2){
  								map.put(keyAndValue[0], keyAndValue[1]);
  							}else{
  								map.put(keyAndValue[0], "");
  							}	
  						}	
  					}
  					resRead.close();
  					fReader.close();
  					
  					// Files whose names lack ".csv" are read but nothing is written. For
  					// "data.csv" the binary is "data.bin", cut at the last ".csv".
  					if(args[i].indexOf(".csv") != -1){
  						
	  					//オブジェクトシリアライズ
	  					String binaryPath = args[i].substring(0, args[i].lastIndexOf(".csv")) + ".bin";
	  					// The map is serialized fully in memory before the .bin file is opened, so
	  					// a failure in writeObject happens before any output file is created.
	  					ByteArrayOutputStream bOut = new ByteArrayOutputStream();
	  					ObjectOutputStream out = new ObjectOutputStream(bOut);
	  					out.writeObject(map);
	  					out.flush();
	  					out.close();
	  					FileOutputStream fOut = new FileOutputStream(binaryPath);
	  					fOut.write(bOut.toByteArray());
	  					fOut.close();
	  					bOut.close();
	  					
	  					//２ 並べ替え
	  					ArrayList list = new ArrayList(map.keySet());
	  					Collections.sort(list, new Comparator(){
	  						
	  						public int compare(Object o1, Object o2){
	  							// Plain String.compareTo, so ordering is by UTF-16 code unit and
	  							// "B" sorts before "a".
	  							return ((String)o1).compareTo((String)o2);
	  						}	
	  					});
	  					
	  					//既存のファイルにkvformatで書き込む
	  					/* リネーム */
	  					File orgFile = new File(args[i]);
	  					String tmpName = "____" + orgFile.getName();
	  					// A bare file name has no parent, and the backup then stays in the same
	  					// (current) directory.
	  					File newFile = new File(orgFile.getParentFile(), tmpName);
	  					// The original is moved aside under a "____" prefix before the rewrite,
	  					// and that copy is deleted once the new file is closed.
	  					orgFile.renameTo(newFile);
	  					
	  					// FileWriter uses the platform default charset, as FileReader did when the
	  					// file was read.
	  					FileWriter wr = new FileWriter(args[i]);
	  					Iterator it = list.iterator();

	  					while(it.hasNext()){
	  						String key = (String)it.next();
	  						String value = (String)map.get(key);
	  						
	  						// CRLF line endings; a key read without a value is written with an
	  						// empty value, so "k" comes back as "k\t".
	  						wr.write(key + "\t" + value + "\r\n");
	  					}
	  					wr.flush();
	  					wr.close();
	  					
	  					newFile.delete();
	  					
 					}	  					
  				
  				
  				}catch (FileNotFoundException e) {
  						System.out.println(e.getMessage());
  				}catch (IOException e) {
  						System.out.println(e.getMessage());
  				}
  			}
  		}	
    }
}
