/*
 * Holds four on/off media-type flags for search, all false on creation, with value-based equals
 * and hashCode, so two filters with the same flags compare equal.
 */
package app.filelist;

public final class SearchFilter {

    public boolean images;
    public boolean videos;
    public boolean audios;
    public boolean documents;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SearchFilter)) {
            return false;
        } else {
            SearchFilter o = (SearchFilter)other;
            if (this.images != o.images) {
                return false;
            } else if (this.videos != o.videos) {
                return false;
            } else if (this.audios != o.audios) {
                return false;
            } else {
                return this.documents == o.documents;
            }
        }
    }

    @Override
    public int hashCode() {
        // Combines the flags as ((images*31 + videos)*31 + audios)*31 + documents using
        // Boolean.hashCode, which gives 1231 for true and 1237 for false; with all flags false the
        // result is 1237*30784 = 38079808.
        int result = Boolean.hashCode(images) * 31;
        result = (Boolean.hashCode(videos) + result) * 31;
        result = (Boolean.hashCode(audios) + result) * 31;
        return Boolean.hashCode(documents) + result;
    }

    @Override
    public String toString() {
        return "SearchFilter(searchFilterImages=" + images + ", searchFilterVideos=" + videos + ", searchFilterAudios=" + audios + ", searchFilterDocuments=" + documents + ")";
    }

}
