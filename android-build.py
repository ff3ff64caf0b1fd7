#!/usr/bin/env python3
"""Android step of a Maven-only build (no Android SDK, no Gradle).

Called by exec-maven-plugin in the generate-sources phase, after
maven-dependency-plugin has written the resolved AAR list (dependency:list).

  1. makes sure Debian's aapt and android-framework-res are installed
     (apt-get install -y, as root, if missing);
  2. opens every AAR Maven resolved: classes.jar and libs/*.jar are exploded
     into target/classes (test-scope AARs into target/test-classes), so they
     are on the compile, test-compile and surefire class paths; res/, assets/
     and AndroidManifest.xml are kept under target/android/aar/<g>/<a>/;
  3. merges the library manifests' components into the app manifest
     (enough for Robolectric: providers, activities, services, receivers,
     permissions);
  4. runs aapt once: R.java for the app package and for every library
     package that has resources (--extra-packages), and the binary resource
     table target/android/resources.ap_ (-F), linked against
     /usr/share/android-framework-res/framework-res.apk (API 29);
  5. writes com/android/tools/test_config.properties into
     target/test-classes, which Robolectric 4.18.1 reads
     (android_merged_manifest, android_resource_apk, android_custom_package).

Pre-AndroidX AARs (android.support.*) are jetified on the way (--jetifier-core)
and a few aapt2-only constructs in library resources are rewritten for aapt 1
(sanitize_res). `android-build.py check-conflicts TREE` lists the artifacts for
which Maven's nearest-wins picked a lower version than Gradle would.

Only the Python 3 standard library is used.
"""
import argparse
import hashlib
import io
import json
import os
import re
import shutil
import struct
import subprocess
import sys
import time
import xml.etree.ElementTree as ET
import zipfile

FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk"
ANDROID_NS = "http://schemas.android.com/apk/res/android"
TOOLS_NS = "http://schemas.android.com/tools"
A = "{%s}" % ANDROID_NS


def log(msg):
    print("[android-build] " + msg, flush=True)


# --------------------------------------------------------------------------- aapt
def ensure_aapt():
    if shutil.which("aapt") and os.path.exists(FRAMEWORK_RES):
        return
    log("aapt or framework-res.apk missing: apt-get install -y aapt android-framework-res")
    env = dict(os.environ, DEBIAN_FRONTEND="noninteractive")
    cmd = ["apt-get", "install", "-y", "-q", "aapt", "android-framework-res"]
    if subprocess.run(cmd, env=env).returncode != 0:
        subprocess.run(["apt-get", "update", "-q"], env=env, check=True)
        subprocess.run(cmd, env=env, check=True)
    if not (shutil.which("aapt") and os.path.exists(FRAMEWORK_RES)):
        sys.exit("aapt / framework-res.apk still missing after apt-get")


# ------------------------------------------------------------------ AAR listing
def read_aar_list(path):
    """Lines of `mvn dependency:list -DoutputAbsoluteArtifactFilename=true`:
    g:a:aar:v:scope:/abs/path.aar [-- module ...]  (classifier optional)."""
    aars = []
    with open(path, encoding="utf-8") as f:
        for line in f:
            line = line.strip().split(" -- ")[0].strip()
            if ":aar:" not in line:
                continue
            m = re.match(r"^([^:\s]+):([^:\s]+):aar:(?:([^:\s]+):)?([^:\s]+):(compile|provided|runtime|test|system):(.+\.aar)$", line)
            if not m:
                log("cannot parse dependency line: " + line)
                continue
            g, a, _cls, v, scope, file = m.groups()
            aars.append(dict(g=g, a=a, v=v, scope=scope, file=file))
    return aars


def pom_deps(aar_file):
    """g:a of the non-test dependencies in the POM next to the AAR."""
    pom = aar_file[:-4] + ".pom"
    if not os.path.exists(pom):
        return []
    try:
        root = ET.parse(pom).getroot()
    except ET.ParseError:
        return []
    ns = {"m": root.tag[1:].split("}")[0]} if root.tag.startswith("{") else {}
    p = "m:" if ns else ""
    out = []
    deps = root.find(p + "dependencies", ns)
    if deps is None:
        return out
    for d in deps.findall(p + "dependency", ns):
        scope = (d.findtext(p + "scope", "", ns) or "").strip()
        if scope == "test":
            continue
        out.append(d.findtext(p + "groupId", "", ns).strip() + ":" + d.findtext(p + "artifactId", "", ns).strip())
    return out


def order_dependents_first(aars):
    """aapt: the first -S wins. App first, then libraries before the
    libraries they depend on (reverse topological order of the POM graph)."""
    by_ga = {a["g"] + ":" + a["a"]: a for a in aars}
    seen, post = set(), []

    def visit(ga):
        if ga in seen:
            return
        seen.add(ga)
        for dep in pom_deps(by_ga[ga]["file"]):
            if dep in by_ga:
                visit(dep)
        post.append(by_ga[ga])

    for a in aars:
        visit(a["g"] + ":" + a["a"])
    return list(reversed(post))  # post-order = dependencies first; reverse it


# ------------------------------------------------------------------ jetifier
class Jetifier:
    """Rewrites android.support.* / android.arch.* references of a pre-AndroidX
    library to their androidx.* names (what Gradle's Jetifier does), using the
    type map of com.android.tools.build.jetifier:jetifier-core (Maven Central).
    Class files: only CONSTANT_Utf8 entries change (no offsets elsewhere point
    into the constant pool), so the rest of the file is copied as it is.
    XML (layouts, manifest): dotted class names are replaced."""

    NAME = re.compile(rb"android(?:/|\.)(?:support|arch)(?:/|\.)[A-Za-z0-9_$/.]*[A-Za-z0-9_$]")
    CP_SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}

    def __init__(self, core_jar):
        with zipfile.ZipFile(core_jar) as z:
            text = z.read("default.generated.config").decode("utf-8")
        cfg = json.loads(re.sub(r"^\s*#.*$", "", text, flags=re.M))
        self.types = cfg["map"]["types"]

    def _map(self, name):
        dotted = b"/" not in name
        parts = name.decode("ascii", "replace").replace(".", "/").split("/")
        for cut in range(len(parts), 2, -1):
            head, rest = "/".join(parts[:cut]), parts[cut:]
            outer, dollar, inner = head.partition("$")
            if outer in self.types:
                new = self.types[outer] + dollar + inner
                if dotted:
                    return ".".join([new.replace("/", ".")] + rest).encode()
                return None if rest else new.encode()
            if not dotted:
                break
        return None

    def rewrite(self, data):
        return self.NAME.sub(lambda m: self._map(m.group(0)) or m.group(0), data)

    def rewrite_class(self, data):
        if data[:4] != b"\xca\xfe\xba\xbe" or not self.NAME.search(data):
            return data
        count = struct.unpack(">H", data[8:10])[0]
        out, i, idx = bytearray(data[:10]), 10, 1
        while idx < count:
            tag = data[i]
            if tag == 1:
                ln = struct.unpack(">H", data[i + 1:i + 3])[0]
                new = self.rewrite(data[i + 3:i + 3 + ln])
                out += b"\x01" + struct.pack(">H", len(new)) + new
                i += 3 + ln
            else:
                size = self.CP_SIZES[tag]
                out += data[i:i + 1 + size]
                i += 1 + size
                if tag in (5, 6):
                    idx += 1
            idx += 1
        out += data[i:]
        return bytes(out)


def needs_jetifier(aar):
    if aar["g"].startswith(("androidx.", "com.google.android.material")):
        return False
    with zipfile.ZipFile(aar["file"]) as z:
        if "classes.jar" not in z.namelist():
            return False
        with zipfile.ZipFile(io.BytesIO(z.read("classes.jar"))) as jar:
            for n in jar.namelist():
                if n.endswith(".class") and re.search(rb"android/support/|android/arch/", jar.read(n)):
                    return True
    return False


# ---------------------------------------------------------------- AAR opening
SKIP_IN_JARS = re.compile(r"^(META-INF/(MANIFEST\.MF|[^/]+\.(SF|RSA|DSA|EC))|module-info\.class|META-INF/versions/\d+/module-info\.class)$")


R_REF = re.compile(rb"L?([A-Za-z0-9_/]+)/R\$[a-z]+")


def explode_jar(zf_bytes_or_path, dest, jetifier=None, r_refs=None):
    """Unzip a jar into dest (jetifying classes if asked) and note in r_refs
    the packages whose R class the classes use."""
    with zipfile.ZipFile(zf_bytes_or_path) as jar:
        for info in jar.infolist():
            if info.is_dir() or SKIP_IN_JARS.match(info.filename):
                continue
            target = os.path.join(dest, info.filename)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            data = jar.read(info)
            if jetifier is not None and info.filename.endswith(".class"):
                data = jetifier.rewrite_class(data)
            if r_refs is not None and info.filename.endswith(".class"):
                r_refs.update(m.group(1).decode().replace("/", ".") for m in R_REF.finditer(data))
            with open(target, "wb") as out:
                out.write(data)


def open_aar(aar, aar_root, classes_dir, test_classes_dir, jetifier=None):
    """Extract res/, assets/, AndroidManifest.xml, R.txt to aar_root/g/a and
    the classes into the class output dir. Cached by a stamp per AAR file."""
    d = os.path.join(aar_root, aar["g"], aar["a"])
    aar["dir"] = d
    cls_dest = test_classes_dir if aar["scope"] == "test" else classes_dir
    stamp = os.path.join(d, ".stamp")
    key = "%s|%s|%s|%s" % (aar["file"], os.path.getmtime(aar["file"]), cls_dest, jetifier is not None)
    marker = os.path.join(cls_dest, "META-INF", "aar-stamps",
                          hashlib.sha1(key.encode()).hexdigest())
    refs_file = os.path.join(d, "r-refs.txt")
    if os.path.exists(stamp) and open(stamp).read() == key and os.path.exists(marker):
        aar["r_refs"] = set(open(refs_file).read().split())
        return
    if os.path.isdir(d):
        shutil.rmtree(d)
    os.makedirs(d)
    aar["r_refs"] = set()
    with zipfile.ZipFile(aar["file"]) as z:
        for info in z.infolist():
            n = info.filename
            if info.is_dir():
                continue
            if n.startswith(("res/", "assets/")) or n in ("AndroidManifest.xml", "R.txt"):
                z.extract(info, d)
            elif n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
                explode_jar(io.BytesIO(z.read(info)), cls_dest, jetifier, aar["r_refs"])
    if jetifier is not None:
        for root, _, files in os.walk(d):
            for f in files:
                if f.endswith(".xml"):
                    path = os.path.join(root, f)
                    with open(path, "rb") as fh:
                        data = fh.read()
                    new = jetifier.rewrite(data)
                    if new != data:
                        with open(path, "wb") as fh:
                            fh.write(new)
    sanitize_res(os.path.join(d, "res"))
    with open(refs_file, "w") as f:
        f.write("\n".join(sorted(aar["r_refs"])))
    os.makedirs(os.path.dirname(marker), exist_ok=True)
    open(marker, "w").close()
    with open(stamp, "w") as f:
        f.write(key)


ANDROID_ATTR_FORMAT = re.compile(r'(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?\bname="android:[^"]+")|(<attr\b[^>]*?\bname="android:[^"]+"[^>]*?)\s+format="[^"]*"')
ID_TAG = re.compile(r"<id(\s+name=\"[^\"]+\"\s*)/>")
ID_REF = re.compile(r'="@id/')


def sanitize_res(res_dir):
    """Rewrite what aapt2 accepts and aapt 1 rejects in library resources:
    - a declare-styleable that re-declares a framework attribute with a
      format, <attr name="android:alpha" format="float"/>, is an error for
      aapt 1 ('Attribute "android:alpha" has already been defined'): drop
      the format;
    - <id name="x"/> in values (aapt2 shorthand): <item type="id" name="x"/>;
    - layouts that reference an id before any file declares it ("@id/x",
      aapt2 resolves it globally, aapt 1 says 'No resource found'): "@+id/x"."""
    if not os.path.isdir(res_dir):
        return
    for sub in os.listdir(res_dir):
        values, layout = sub.startswith("values"), sub.startswith("layout")
        if not (values or layout):
            continue
        for name in os.listdir(os.path.join(res_dir, sub)):
            path = os.path.join(res_dir, sub, name)
            with open(path, encoding="utf-8") as f:
                text = f.read()
            if values:
                new = ANDROID_ATTR_FORMAT.sub(lambda m: (m.group(1) + m.group(2)) if m.group(1) is not None else m.group(3), text)
                new = ID_TAG.sub(r'<item type="id"\1/>', new)
            else:
                new = ID_REF.sub('="@+id/', text)
            if new != text:
                with open(path, "w", encoding="utf-8") as f:
                    f.write(new)


def aar_package(aar):
    mf = os.path.join(aar["dir"], "AndroidManifest.xml")
    if not os.path.exists(mf):
        return None
    return ET.parse(mf).getroot().get("package")


def aar_has_resources(aar):
    res = os.path.join(aar["dir"], "res")
    if os.path.isdir(res) and any(files for _, _, files in os.walk(res)):
        return True
    rtxt = os.path.join(aar["dir"], "R.txt")
    return os.path.exists(rtxt) and os.path.getsize(rtxt) > 0


# ----------------------------------------------------------- manifest merging
def merge_manifests(app_manifest, aars, out_path):
    """A small manifest merger: library <uses-permission>, <uses-feature> and
    application components (activity, service, receiver, provider, meta-data)
    are added to the app manifest; an element both declare (same tag and
    android:name, e.g. Firebase's ComponentDiscoveryService) gets the
    library's children (meta-data, intent-filter) merged in. ${applicationId}
    is replaced, relative class names are resolved against the library
    package, tools:* attributes are dropped, tools:node="remove" honoured."""
    ET.register_namespace("android", ANDROID_NS)
    ET.register_namespace("tools", TOOLS_NS)
    tree = ET.parse(app_manifest)
    root = tree.getroot()
    app_pkg = root.get("package")
    app = root.find("application")
    if app is None:
        app = ET.SubElement(root, "application")
    node_attr = "{%s}node" % TOOLS_NS

    def key(el):
        return (el.tag, el.get(A + "name"))

    removed = {key(e) for e in list(root) + list(app) if e.get(node_attr) == "remove"}
    have = {key(e): e for e in list(root) + list(app) if e.get(node_attr) != "remove"}
    for k in removed:
        for parent in (root, app):
            for e in list(parent):
                if key(e) == k:
                    parent.remove(e)

    def clean(e, lpkg):
        e2 = ET.fromstring(ET.tostring(e, encoding="unicode").replace("${applicationId}", app_pkg))
        for el in e2.iter():
            for attr in list(el.attrib):
                if attr.startswith("{%s}" % TOOLS_NS):
                    del el.attrib[attr]
            n = el.get(A + "name")
            if el.tag in ("activity", "activity-alias", "service", "receiver", "provider") and n and n.startswith("."):
                el.set(A + "name", lpkg + n)
        return e2

    for aar in aars:
        mf = os.path.join(aar["dir"], "AndroidManifest.xml")
        if not os.path.exists(mf):
            continue
        lroot = ET.parse(mf).getroot()
        lpkg = lroot.get("package") or ""
        picked = [e for e in lroot if e.tag in ("uses-permission", "uses-feature")]
        lapp = lroot.find("application")
        if lapp is not None:
            picked += [e for e in lapp if e.tag in ("activity", "activity-alias", "service", "receiver", "provider", "meta-data")]
        for e in picked:
            k = key(e)
            if e.get(node_attr) == "remove" or k in removed:
                continue
            e2 = clean(e, lpkg)
            if k in have:
                target = have[k]
                names = {(c.tag, c.get(A + "name"), ET.tostring(c)) for c in target}
                for c in e2:
                    if (c.tag, c.get(A + "name"), ET.tostring(c)) not in names:
                        target.append(c)
                continue
            (root if e.tag.startswith("uses-") else app).append(e2)
            have[k] = e2
    for el in root.iter():
        for attr in list(el.attrib):
            if attr.startswith("{%s}" % TOOLS_NS):
                del el.attrib[attr]
    os.makedirs(os.path.dirname(out_path), exist_ok=True)
    tree.write(out_path, encoding="utf-8", xml_declaration=True)
    return app_pkg


# ------------------------------------------------------------ conflict check
def version_key(v):
    return [(0, int(x)) if x.isdigit() else (-1, x) for x in re.split(r"[.\-]", v)]


def check_conflicts(tree_file):
    """Maven mediates versions by 'nearest wins', Gradle (which the AARs were
    built and tested with) by 'highest wins'. Reads the output of
    `mvn dependency:tree -Dverbose -DoutputFile=...` and lists every artifact
    where Maven chose a lower version than some library asked for; pin those
    in <dependencyManagement>. Exit status 1 if any."""
    chosen, wanted = {}, {}
    pat = re.compile(r"([\w.\-]+):([\w.\-]+):(\w+):([\w.\-]+):(\w+)(?: - omitted for (conflict with|duplicate)\s*([\w.\-]+)?)?")
    for line in open(tree_file, encoding="utf-8"):
        m = pat.search(line)
        if not m:
            continue
        g, a, t, v, scope, why, other = m.groups()
        k = "%s:%s" % (g, a)
        wanted.setdefault(k, set()).add(v)
        if why is None and "(" not in line[:m.start()]:
            chosen.setdefault(k, v)
        if why == "conflict with" and other:
            chosen.setdefault(k, other)
    bad = 0
    for k in sorted(wanted):
        if k not in chosen:
            continue
        asked = {v for v in wanted[k] if "empty-to-avoid-conflict" not in v}
        if not asked:
            continue
        top = max(asked, key=version_key)
        if version_key(top) > version_key(chosen[k]):
            print("%-70s chosen %-12s highest asked %s" % (k, chosen[k], top))
            bad += 1
    return 1 if bad else 0


# ------------------------------------------------------------------------ main
def main():
    if len(sys.argv) == 3 and sys.argv[1] in ("check-conflicts", "--check-conflicts"):
        sys.exit(check_conflicts(sys.argv[2]))
    ap = argparse.ArgumentParser()
    ap.add_argument("--basedir", required=True)
    ap.add_argument("--build-dir", required=True)
    ap.add_argument("--aar-list", required=True)
    ap.add_argument("--manifest", default="src/main/AndroidManifest.xml")
    ap.add_argument("--res", default="src/main/res")
    ap.add_argument("--assets", default="src/main/assets")
    ap.add_argument("--r-out", default=None, help="R.java output root (default target/generated-sources/aapt)")
    ap.add_argument("--jetifier-core", default=None, help="jetifier-core jar: jetify AARs that still use android.support")
    ap.add_argument("--extra-r", default="", help="more packages (colon-separated) that get a copy of the app's R")
    ap.add_argument("--all-r", action="store_true", help="R.java for every library package with resources, not only those some code uses")
    args = ap.parse_args()
    t0 = time.time()

    base, build = os.path.abspath(args.basedir), os.path.abspath(args.build_dir)
    classes = os.path.join(build, "classes")
    test_classes = os.path.join(build, "test-classes")
    android = os.path.join(build, "android")
    r_out = args.r_out or os.path.join(build, "generated-sources", "aapt")
    for d in (classes, test_classes, android):
        os.makedirs(d, exist_ok=True)

    ensure_aapt()

    aars = read_aar_list(args.aar_list)
    jetifier = None
    for aar in aars:
        jet = None
        if args.jetifier_core and os.path.exists(args.jetifier_core) and needs_jetifier(aar):
            jetifier = jetifier or Jetifier(args.jetifier_core)
            jet = jetifier
            log("jetifying %s:%s:%s" % (aar["g"], aar["a"], aar["v"]))
        open_aar(aar, os.path.join(android, "aar"), classes, test_classes, jet)
    main_aars = order_dependents_first([a for a in aars if a["scope"] != "test"])
    log("%d AARs (%d main, %d test-scope)" % (len(aars), len(main_aars), len(aars) - len(main_aars)))

    merged_manifest = os.path.join(android, "AndroidManifest.xml")
    app_pkg = merge_manifests(os.path.join(base, args.manifest), main_aars, merged_manifest)

    res_dirs = []
    app_res = os.path.join(base, args.res)
    if os.path.isdir(app_res):
        res_dirs.append(app_res)
    # R classes needed: those the library classes use, and those the app's sources name
    used_r = set()
    for aar in aars:
        used_r |= aar.get("r_refs", set())
    for src_root in ("src/main/java", "src/main/kotlin", "src/test/java", "src/test/kotlin"):
        for root, _, files in os.walk(os.path.join(base, src_root)):
            for f in files:
                if f.endswith((".java", ".kt")):
                    with open(os.path.join(root, f), encoding="utf-8", errors="replace") as fh:
                        used_r.update(re.findall(r"([a-z][A-Za-z0-9_]*(?:\.[a-z][A-Za-z0-9_]*)+)\.R\b", fh.read()))
    extra_pkgs = []
    for aar in main_aars:
        if not aar_has_resources(aar):
            continue
        r = os.path.join(aar["dir"], "res")
        if os.path.isdir(r):
            res_dirs.append(r)
        pkg = aar_package(aar)
        if pkg and pkg != app_pkg and pkg not in extra_pkgs and (args.all_r or pkg in used_r):
            extra_pkgs.append(pkg)

    extra_pkgs += [p for p in args.extra_r.split(":") if p and p not in extra_pkgs]

    # assets: app's own first, then the libraries'
    assets = os.path.join(android, "assets")
    shutil.rmtree(assets, ignore_errors=True)
    for src in [os.path.join(base, args.assets)] + [os.path.join(a["dir"], "assets") for a in main_aars]:
        if os.path.isdir(src):
            shutil.copytree(src, assets, dirs_exist_ok=True)

    shutil.rmtree(r_out, ignore_errors=True)
    os.makedirs(r_out)
    ap_file = os.path.join(android, "resources.ap_")
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
           "-M", merged_manifest, "-I", FRAMEWORK_RES,
           "-m", "-J", r_out, "-F", ap_file]
    for r in res_dirs:
        cmd += ["-S", r]
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    if extra_pkgs:
        cmd += ["--extra-packages", ":".join(extra_pkgs)]
    with open(os.path.join(android, "aapt-command.txt"), "w") as f:
        f.write(" ".join(cmd) + "\n")
    r = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    out = "\n".join(l for l in r.stdout.splitlines() if "warning: string" not in l and "has no default translation" not in l)
    if r.returncode != 0:
        print(out)
        sys.exit("aapt failed (exit %d); command in %s/aapt-command.txt" % (r.returncode, android))

    cfg_dir = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(cfg_dir, exist_ok=True)
    with open(os.path.join(cfg_dir, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % merged_manifest)
        f.write("android_resource_apk=%s\n" % ap_file)
        f.write("android_merged_assets=%s\n" % assets)
        f.write("android_custom_package=%s\n" % app_pkg)
    log("aapt: %d res dirs, R for %s + %d library packages; %.1fs" % (len(res_dirs), app_pkg, len(extra_pkgs), time.time() - t0))


if __name__ == "__main__":
    main()
