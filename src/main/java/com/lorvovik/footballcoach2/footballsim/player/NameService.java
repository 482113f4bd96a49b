package com.lorvovik.footballcoach2.footballsim.player;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Gives random person names for generated players, recruits and coaches, from a first-name list
 * and a last-name list (one plain name a line, read once).
 */
public class NameService
{
	private ArrayList<String> firstNames;
	private ArrayList<String> lastNames;

	// The app passes its raw resources, tests pass plain files; both streams are closed here.
	public NameService(InputStream firstNames, InputStream lastNames)
	{
		this.firstNames = readNames(firstNames);
		this.lastNames = readNames(lastNames);
	}

	private static ArrayList<String> readNames(InputStream in)
	{
		ArrayList<String> names = new ArrayList<>();
		// Try-with-resources closes the reader, and with it the stream passed in.
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)))
		{
			String line;
			while ((line = reader.readLine()) != null)
			{
				// A trailing blank line would otherwise give a one-word name, which getNameInitial
				// cannot split.
				if (!line.trim().isEmpty())
				{
					// Trimmed, so stray spaces cannot add a second space to "First Last".
					names.add(line.trim());
				}
			}
		}
		catch (IOException e)
		{
			// Unchecked, so the constructor need not declare IOException.
			throw new UncheckedIOException(e);
		}
		return names;
	}

	// Always exactly "First Last": PlayerVitals.getNameInitial needs two space-separated words.
	public String getName()
	{
		// Math.random() is below 1, so the index stays in range; an empty list throws here.
		String first = firstNames.get((int) (Math.random() * firstNames.size()));
		String last = lastNames.get((int) (Math.random() * lastNames.size()));
		return first + " " + last;
	}
}
