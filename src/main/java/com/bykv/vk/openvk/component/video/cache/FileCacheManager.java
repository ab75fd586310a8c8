/*
 * Manages a video cache under a root directory set by the caller, made of four subdirectories that
 * are each created on first request and then remembered. cleanCache lists all four directories and
 * pairs each listing with its maximum count from CacheConfig. For every group at or over its
 * limit, it deletes the oldest files beyond a kept count. Files used by running preload tasks and
 * proxy download tasks are gathered first and spared. setRootDir must be called before any
 * directory getter, because each getter fixes its path the first time it runs.
 */
package com.bykv.vk.openvk.component.video.cache;

import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.bykv.vk.openvk.component.video.api.cache.CacheApi;
import com.bykv.vk.openvk.component.video.api.cache.CacheFileGroup;
import com.bykv.vk.openvk.component.video.api.log.VideoLogger;
import com.bykv.vk.openvk.component.video.api.model.CacheEntry;
import com.bykv.vk.openvk.component.video.core.CacheConfig;
import com.bykv.vk.openvk.component.video.core.loader.VideoPreloader;
import com.bykv.vk.openvk.component.video.core.loader.proxy.DownloadTask;
import com.bykv.vk.openvk.component.video.core.loader.proxy.DownloadTaskManager;
import com.bykv.vk.openvk.component.video.core.util.CacheFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class FileCacheManager implements CacheApi {
   /**
    * The subdirectory names come from Base64DecryptUtils.decrypt when the object is built; each
    * getter joins one of them to rootDir.
    */
   public String primaryDirName = Base64DecryptUtils.decrypt(new byte[]{}, 14);
   public String secondaryDirName = Base64DecryptUtils.decrypt(new byte[]{}, 137);
   public String tertiaryDirName = Base64DecryptUtils.decrypt(new byte[]{}, 51);
   public String quaternaryDirName = Base64DecryptUtils.decrypt(new byte[]{}, 175);
   /**
    * Set by setRootDir. The four path fields below stay null until their getter first runs and are
    * never reset after that.
    */
   public String rootDir = null;
   public String primaryDir = null;
   public String secondaryDir = null;
   public String tertiaryDir = null;
   public String quaternaryDir = null;

   /**
    * Builds one group per subdirectory, in primary, tertiary, secondary, quaternary order, each
    * with its own limit. A listing is null if the directory cannot be read, and cleanCache skips
    * such groups. Calling the getters here also creates any missing directory.
    */
   private List<CacheFileGroup> collectFileGroups() {
      ArrayList groups = new ArrayList();
      File[] files = (new File(this.getPrimaryCacheDir())).listFiles();
      groups.add(new CacheFileGroup(files, CacheConfig.getPrimaryMaxCount()));
      File[] tertiaryFiles = (new File(this.getTertiaryCacheDir())).listFiles();
      groups.add(new CacheFileGroup(tertiaryFiles, CacheConfig.getTertiaryMaxCount()));
      files = (new File(this.getSecondaryCacheDir())).listFiles();
      groups.add(new CacheFileGroup(files, CacheConfig.getSecondaryMaxCount()));
      files = (new File(this.getQuaternaryCacheDir())).listFiles();
      groups.add(new CacheFileGroup(files, CacheConfig.getQuaternaryMaxCount()));
      return groups;
   }

   // Paths of files still used by running tasks; these must not be deleted.
   private Set<String> collectActivePaths() {
      HashSet paths = new HashSet();
      Iterator iterator = VideoPreloader.tasks.values().iterator();

      while(iterator.hasNext()) {
         VideoPreloader preloader = (VideoPreloader)iterator.next();
         if (preloader != null && preloader.getCacheEntry() != null) {
            CacheEntry entry = preloader.getCacheEntry();
            // Both the finished cache file and its temp file are protected, so a download in
            // progress keeps its partial data.
            paths.add(CacheFileUtils.getCacheFile(entry.getDirPath(), entry.getFileName()).getAbsolutePath());
            paths.add(CacheFileUtils.getTempFile(entry.getDirPath(), entry.getFileName()).getAbsolutePath());
         }
      }

      // The same iterator variable is reused for the second task map. In both loops, tasks that
      // are null or have no cache entry are skipped.
      iterator = DownloadTaskManager.tasks.values().iterator();

      while(iterator.hasNext()) {
         DownloadTask task = (DownloadTask)iterator.next();
         if (task != null && task.getCacheEntry() != null) {
            CacheEntry entry = task.getCacheEntry();
            paths.add(CacheFileUtils.getCacheFile(entry.getDirPath(), entry.getFileName()).getAbsolutePath());
            paths.add(CacheFileUtils.getTempFile(entry.getDirPath(), entry.getFileName()).getAbsolutePath());
         }
      }

      return paths;
   }

   @Override
   public void setRootDir(String rootDir) {
      // Only affects directories not yet resolved; a getter that already ran keeps its old path.
      this.rootDir = rootDir;
   }

   @Override
   public long getCachedLength(CacheEntry entry) {
      long length;
      // An entry missing either its directory or its file name counts as zero bytes cached and
      // never reaches CacheFileUtils. The entry itself must be non-null.
      if (!TextUtils.isEmpty(entry.getDirPath()) && !TextUtils.isEmpty(entry.getFileName())) {
         length = CacheFileUtils.getCacheFileLength(entry.getDirPath(), entry.getFileName());
      } else {
         length = 0L;
      }

      return length;
   }

   @Override
   public String getPrimaryCacheDir() {
      // Lazy: the first call joins rootDir and the name, stores the path without a trailing
      // separator and creates the directory if needed. The result of mkdirs is not checked, so the
      // path is returned either way.
      if (this.primaryDir == null) {
         StringBuilder builder = new StringBuilder();
         builder.append(this.rootDir);
         builder.append(File.separator);
         builder.append(this.primaryDirName);
         this.primaryDir = builder.toString();
         builder = new StringBuilder();
         builder.append(this.primaryDir);
         builder.append(File.separator);
         File dir = new File(builder.toString());
         if (!dir.exists()) {
            dir.mkdirs();
         }
      }

      return this.primaryDir;
   }

   @Override
   public boolean isCached(CacheEntry entry) {
      boolean cached;
      if (!TextUtils.isEmpty(entry.getDirPath()) && !TextUtils.isEmpty(entry.getFileName())) {
         // Checks only that a file exists at exactly dirPath/fileName, not its length or whether
         // it is complete.
         File file = new File(entry.getDirPath(), entry.getFileName());
         cached = file.exists();
      } else {
         cached = false;
      }

      return cached;
   }

   @Override
   public String getSecondaryCacheDir() {
      // Same lazy create-and-remember steps as getPrimaryCacheDir, using the secondary name.
      if (this.secondaryDir == null) {
         StringBuilder builder = new StringBuilder();
         builder.append(this.rootDir);
         builder.append(File.separator);
         builder.append(this.secondaryDirName);
         this.secondaryDir = builder.toString();
         builder = new StringBuilder();
         builder.append(this.secondaryDir);
         builder.append(File.separator);
         File dir = new File(builder.toString());
         if (!dir.exists()) {
            dir.mkdirs();
         }
      }

      return this.secondaryDir;
   }

   @Override
   public String getTertiaryCacheDir() {
      // Same lazy create-and-remember steps, using the tertiary name.
      if (this.tertiaryDir == null) {
         StringBuilder builder = new StringBuilder();
         builder.append(this.rootDir);
         builder.append(File.separator);
         builder.append(this.tertiaryDirName);
         this.tertiaryDir = builder.toString();
         builder = new StringBuilder();
         builder.append(this.tertiaryDir);
         builder.append(File.separator);
         File dir = new File(builder.toString());
         if (!dir.exists()) {
            dir.mkdirs();
         }
      }

      return this.tertiaryDir;
   }

   @Override
   public String getQuaternaryCacheDir() {
      // Same lazy create-and-remember steps, using the quaternary name.
      if (this.quaternaryDir == null) {
         StringBuilder builder = new StringBuilder();
         builder.append(this.rootDir);
         builder.append(File.separator);
         builder.append(this.quaternaryDirName);
         this.quaternaryDir = builder.toString();
         builder = new StringBuilder();
         builder.append(this.quaternaryDir);
         builder.append(File.separator);
         File dir = new File(builder.toString());
         if (!dir.exists()) {
            dir.mkdirs();
         }
      }

      return this.quaternaryDir;
   }

   @Override
   public synchronized void cleanCache() {
      VideoLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 177));
      VideoLogger.log(this.rootDir);
      List groups = this.collectFileGroups();
      // On API levels below 23 nothing is deleted, but the groups are still listed, which creates
      // any missing directories.
      if (Build.VERSION.SDK_INT >= 23) {
         Set<String> activePaths = null;
         Iterator iterator = groups.iterator();

         while(iterator.hasNext()) {
            CacheFileGroup group = (CacheFileGroup)iterator.next();
            File[] files = group.getFiles();
            // A group is trimmed only once it reaches its limit. With a maximum of 10, a listing
            // of 9 files is left alone, while a listing of 10 or more is trimmed.
            if (files != null && files.length >= group.getMaxCount()) {
               // Active paths are gathered lazily, only once, and only if some group needs
               // trimming.
               if (activePaths == null) {
                  activePaths = this.collectActivePaths();
               }

               // Keep the newest (max - 2) files of the group.
               int keepCount = group.getMaxCount() - 2;
               // Example: a maximum of 10 and 12 files gives startIndex 8, so the 4 oldest files,
               // at indices 8 to 11, are candidates. A maximum below 2 clamps to 0, making every
               // file a candidate.
               int startIndex = keepCount;
               if (keepCount < 0) {
                  startIndex = 0;
               }

               deleteOldFiles(group.getFiles(), startIndex, activePaths);
            }
         }
      }

   }

   // Sorts the files newest first and deletes those from startIndex on that are not in activePaths.
   public static void deleteOldFiles(File[] files, int startIndex, Set<String> activePaths) {
      // A negative start does nothing, and so does a list no longer than startIndex.
      if (startIndex >= 0) {
         try {
            if (files != null && files.length > startIndex) {
               // Arrays.asList is backed by the array, so sorting the list also reorders the
               // caller's array.
               List fileList = Arrays.asList(files);
               Collections.sort(fileList, new Comparator() {
                  public int compareByLastModified(File first, File second) {
                     // The result is positive when second is newer, which puts newer files first;
                     // files with equal timestamps keep their listing order because
                     // Collections.sort is stable.
                     long diff = second.lastModified() - first.lastModified();
                     int result;
                     if (diff == 0L) {
                        result = 0;
                     } else if (diff < 0L) {
                        result = -1;
                     } else {
                        result = 1;
                     }

                     return result;
                  }

                  @Override
                  public int compare(Object first, Object second) {
                     return this.compareByLastModified((File)first, (File)second);
                  }
               });

               while(startIndex < fileList.size()) {
                  File file = (File)fileList.get(startIndex);
                  // Deletion needs a non-null activePaths; when it is null, no file is removed.
                  // The return value of delete is not checked.
                  if (activePaths != null && !activePaths.contains(file.getAbsolutePath())) {
                     ((File)fileList.get(startIndex)).delete();
                  }

                  ++startIndex;
               }
            }
         } catch (Throwable e) {
            // Any exception or error during sorting or deletion is printed and stops work on this
            // group only; cleanCache then goes on to the next group.
            e.printStackTrace();
         }

      }
   }
}
