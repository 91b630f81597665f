package jmm.interfaces;

/**
 * Names the kinds of media that a tab or a collection holds.
 */
public interface FileTypeInterface
{
	enum MediaType { MOVIE, SERIE }
}
