/*
 * Zips a file or directory tree into an archive and extracts an archive into a folder. compression
 * walks the tree depth first and names each entry by its path from the source's own name. It
 * writes file bytes through a buffered stream wrapped around the zip stream. decompression
 * recreates files under the target folder and refuses any entry whose canonical path falls outside
 * it.
 */
package com.jalnorex.zcommon.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtil {
	
	/**
	 * 压缩文件和文件夹
	 * @param zipPath 压缩包路径
	 * @param sourcePath 源文件路径
	 * @throws Exception 抛出异常
	 */
	public static void compression(String zipPath, String sourcePath) throws Exception{
        ZipOutputStream zipOut = new ZipOutputStream(new FileOutputStream(zipPath));
        BufferedOutputStream bufOut = new BufferedOutputStream(zipOut);
        File sourceFile = new File(sourcePath);
 
        try {
            // Example: for source "/data/d" holding a.txt and an empty folder e, the entries are
            // "d/a.txt" and "d/e/".
            compression(zipOut, sourceFile, sourceFile.getName(), bufOut);
        } finally {
            // Closing bufOut also closes the wrapped zipOut, which finishes the archive.
            bufOut.close();
            zipOut.close();
        }
    }
 
    public static void compression(ZipOutputStream zipOut, File sourceFile, String fileName, BufferedOutputStream bufOut) throws Exception{
        if(sourceFile.isDirectory()){
            File[] fileList = sourceFile.listFiles();
            if(fileList.length == 0){
                // Only empty directories get their own entry; a non-empty one exists in the
                // archive only through its files' paths.
                zipOut.putNextEntry(new ZipEntry(fileName + "/"));
            }
            for(int i = 0; i< fileList.length; i++){
                compression(zipOut, fileList[i], fileName + "/" + fileList[i].getName(), bufOut);
            }
        }else{
            zipOut.putNextEntry(new ZipEntry(fileName));
            BufferedInputStream bufIn = new BufferedInputStream(new FileInputStream(sourceFile));

            try {
                int n = 0;
                while((n = bufIn.read())!= -1){
                    bufOut.write(n);
                }
            } finally {
                bufIn.close();
            }
            // The flush must happen before the next putNextEntry, so the buffered bytes land in
            // this file's entry and not in the next one.
            bufOut.flush();
        }
    }
    
    /**
	 * 解压文件和文件夹
	 * @param targetPath 目标文件 
	 * @param zipPath 压缩包路径
	 * @throws IOException 抛出异常
	 */
	public static void decompression(String targetPath, String zipPath) throws IOException{
		//输入流  
		ZipInputStream fsIn = new ZipInputStream(new FileInputStream(zipPath));  
		// bisIn reads from fsIn, whose read returns -1 at the end of the current entry, so each
		// copy loop below stops at its own entry's end.
		BufferedInputStream bisIn = new BufferedInputStream(fsIn);  
		
		try {  
			ZipEntry ze = null;  
			while ((ze = fsIn.getNextEntry()) != null) {  
				// Directory entries are skipped and folders are created from file paths, so an
				// empty directory in the archive is not recreated.
				if (ze.isDirectory())  
				{  
				} 
				else  
				{  
					File fileOut = new File(targetPath, ze.getName());  
					// An entry whose name leads outside targetPath, such as "../x", stops
					// extraction. The exception reaches the caller; files already written remain.
					if (!isInsideFolder(new File(targetPath, ""), fileOut)) {
						throw new IOException("Zip entry is outside of the target folder: " + ze.getName());
					}
					if (!fileOut.exists()) {  
						(new File(fileOut.getParent())).mkdirs();  
					}  
					BufferedOutputStream fsOut = new BufferedOutputStream(new FileOutputStream(fileOut));  
					int nReadPos = 0; // 输入流读取的字节
					try {
						while (-1 != (nReadPos = bisIn.read())) {  
							fsOut.write(nReadPos);  
						}  

						fsOut.flush();  
					} finally {
						fsOut.close();  
					}

				}  
			}  
		} finally {
			bisIn.close();  
			fsIn.close(); 
		}  
	}

	private static boolean isInsideFolder(File folder, File file) throws IOException {
		String folderPath = folder.getCanonicalPath();
		// The trailing separator keeps a sibling path such as "/out2/x" from matching the folder
		// "/out".
		if (!folderPath.endsWith(File.separator)) {
			folderPath = folderPath + File.separator;
		}
		return file.getCanonicalPath().startsWith(folderPath);
	}
}
