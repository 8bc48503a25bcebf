/*
 * Saves and loads whole maps with Java object serialization, one object per file. Every key and
 * value in a map must be serializable. Each call opens a new stream, so a write replaces the
 * file's previous contents entirely.
 */
package com.gartetor.spacesigns.serial;

import com.gartetor.spacesigns.objects.JoLocation;
import com.gartetor.spacesigns.objects.Sign;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.UUID;

public class SerialUtil {

	public static void writeToFile(HashMap<JoLocation, Sign> placedSigns, File file) throws FileNotFoundException, IOException {
		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));

		out.writeObject(placedSigns);

		out.close();
	}
	
	@SuppressWarnings("unchecked")
	public static HashMap<JoLocation, Sign>  readFromFile(File file) throws FileNotFoundException, IOException, ClassNotFoundException {
		ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
		
		HashMap<JoLocation, Sign>  out = (HashMap<JoLocation, Sign> ) in.readObject();
		
		in.close();
		return out;
	}
	/**
	 * Same pattern for a map from Sign to owner UUID.
	 */
	public static void writeToFileOwners(HashMap<Sign, UUID> owners, File file) throws FileNotFoundException, IOException {
		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));

		out.writeObject(owners);

		out.close();
	}
	
	@SuppressWarnings("unchecked")
	public static HashMap<Sign, UUID>  readFromFileOwners(File file) throws FileNotFoundException, IOException, ClassNotFoundException {
		ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
		
		HashMap<Sign, UUID>  out = (HashMap<Sign, UUID> ) in.readObject();
		
		in.close();
		return out;
	}

	
	
}
