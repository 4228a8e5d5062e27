/*
 * Models a response made of an int flag, a message string and a two-level tree: a list of
 * ArrayBean parents, each holding a list of ChildBean entries. Both nested classes are static, so
 * they can be created on their own. A non-static inner class could only be created with an
 * enclosing instance.
 */
package com.beltetec.zhangxunbao.company.bean;

import java.util.List;

public class Ckjgbean {
    /**
     * flag is a primitive int, so it reads 0 when it was never set, and that cannot be told apart
     * from an explicit 0.
     */
    private int flag;
    private String msg;
    /**
     * array is null until setArray is called, so code that iterates it must check for null first.
     */
    private List<ArrayBean> array;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored list itself, so edits made through it change this object.
     */
    public List<ArrayBean> getArray() {
        return array;
    }

    public void setArray(List<ArrayBean> array) {
        this.array = array;
    }

    /**
     * This is a static nested class, so its instances carry no hidden reference to a Ckjgbean.
     */
    public static class ArrayBean {
        private String cat_pid;
        private String cat_pname;
        /**
         * The tree is held only through this list. A ChildBean keeps no reference back to the
         * ArrayBean that contains it, and child is null until setChild is called.
         */
        private List<ChildBean> child;

        public String getCat_pid() {
            return cat_pid;
        }

        public void setCat_pid(String cat_pid) {
            this.cat_pid = cat_pid;
        }

        public String getCat_pname() {
            return cat_pname;
        }

        public void setCat_pname(String cat_pname) {
            this.cat_pname = cat_pname;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        public void setChild(List<ChildBean> child) {
            this.child = child;
        }

        /**
         * This is a static nested class, so its instances exist on their own without an ArrayBean
         * or Ckjgbean.
         */
        public static class ChildBean {
            private String cat_id;
            private String cat_name;
            private String cat_fid;
            /**
             * reference_price is the address of the category's reference price page, which a tap opens.
             */
            private String reference_price;

            public String getCat_id() {
                return cat_id;
            }

            public void setCat_id(String cat_id) {
                this.cat_id = cat_id;
            }

            public String getCat_name() {
                return cat_name;
            }

            public void setCat_name(String cat_name) {
                this.cat_name = cat_name;
            }

            public String getCat_fid() {
                return cat_fid;
            }

            public void setCat_fid(String cat_fid) {
                this.cat_fid = cat_fid;
            }

            public String getReference_price() {
                return reference_price;
            }

            public void setReference_price(String reference_price) {
                this.reference_price = reference_price;
            }
        }
    }
}
